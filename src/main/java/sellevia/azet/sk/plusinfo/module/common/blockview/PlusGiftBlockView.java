/*
 * Renders a block for gifting plus to another user by nick. Title, texts and buttons come from an
 * inner PlusInfoBlockView, but this class supplies its own click listener that validates the nick
 * field first. getBlockView must run before any click, since it sets the root, input and
 * background views that the listener and showInputError use.
 */
package sellevia.azet.sk.plusinfo.module.common.blockview;

import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

import sellevia.azet.sk.plusinfo.module.R;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

class PlusGiftBlockView extends BlockView{

    private static final class InputTextWatcher implements TextWatcher{

        /**
         * Held weakly so the watcher does not keep the layout alive by itself.
         */
        WeakReference<TextInputLayout> textLayoutReference;

        InputTextWatcher(final TextInputLayout wrapper){
            textLayoutReference = new WeakReference<>(wrapper);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the error once the text reaches three characters, the same minimum the click
            // listener enforces; shorter text leaves any error in place.
            if (s.length() >= 3) {
                if (textLayoutReference.get() != null) {
                    textLayoutReference.get().setError(null);
                }
            }
        }
    }

    private BlockView infoBlockView;

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Checks for an empty nick before a short one so the user sees the more specific
            // message; a 2-character nick fails the second check and a 3-character nick passes.
            if (userInput.getText().toString().length() == 0) {
                showInputError("Je potrebn\u00e9 zada\u0165 nick");
            } else if (userInput.getText().toString().length() < 3) {
                showInputError("Nick je pr\u00edli\u0161 kr\u00e1tky");
            } else {
                PlusButton buttonData = (PlusButton) v.getTag();
                // Sends the nick exactly as typed, untrimmed, with the button's gift value as the
                // number of plus days.
                buyPlusHandler.buyPlus(userInput.getText().toString(), buttonData.getGift());
            }
        }
    };

    private View rootView;

    private EditText userInput;
    private TextInputLayout userInputWrapper;

    private View inputBackground;

    PlusGiftBlockView(final BuyPlusHandler buyPlusHandler, final PlusButton blockData) {
        super(buyPlusHandler, blockData);
        infoBlockView = new PlusInfoBlockView(buyPlusHandler, blockData);
    }


    @Override
    public View getBlockView(LayoutInflater inflater) {

        rootView = inflater.inflate(R.layout.block_plus_gift, null);

        ViewGroup textContainerView = rootView.findViewById(R.id.texts_containter);
        ViewGroup buttonsContainerView = rootView.findViewById(R.id.buttons_containter);
        TextView titleView = rootView.findViewById(R.id.block_title);

        titleView.setText(blockData.getTitle().toUpperCase());

        addTexts(textContainerView, inflater);
        addButtons(buttonsContainerView, inflater, buttonClickListener);

        inputBackground = rootView.findViewById(R.id.input_background);

        userInputWrapper = rootView.findViewById(R.id.input_wrapper);
        userInput = rootView.findViewById(R.id.nick_input);

        userInput.addTextChangedListener(new InputTextWatcher(userInputWrapper));

        rootView.invalidate();

        return rootView;
    }

    @Override
    protected void addTexts(ViewGroup textContainer, LayoutInflater inflater) {
        infoBlockView.addTexts(textContainer, inflater);
    }

    @Override
    protected void addButtons(ViewGroup buttonsContainer, LayoutInflater inflater, View.OnClickListener buttonClickListener){
        // Ignores the listener argument and always passes this class's validating listener, so the
        // delegate's buttons go through nick validation.
        infoBlockView.addButtons(buttonsContainer, inflater, this.buttonClickListener);
    }

    private void showInputError(String textMessage) {
        // Shows the message under the field; the text watcher clears it later.
        userInputWrapper.setError(textMessage);

        // Asks the parents to scroll so the whole block, in its own coordinates, becomes visible;
        // false allows a smooth scroll.
        rootView.requestRectangleOnScreen(new Rect(0, 0, rootView.getWidth(), rootView.getHeight()),false);

        // The input background must be a TransitionDrawable or this cast fails.
        TransitionDrawable transition = (TransitionDrawable) inputBackground.getBackground();

        transition.startTransition(600);
        transition.reverseTransition(800);
    }
}
