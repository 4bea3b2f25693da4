package sk.evlenex.sellevia.verification.helper.navigation;

/**
 * Lets a component register one consumer whose back and cancel callbacks each return a boolean.
 */
public interface NavigationButtonListener {

    interface ButtonClickConsumer {

        boolean backPressed();
        boolean cancelPressed();
    }

    void registerBackPressListener(ButtonClickConsumer buttonClickConsumer);
}
