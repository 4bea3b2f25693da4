package sk.evlenex.sellevia.verification.helper.navigation;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contract for the host that switches between verification screens, each named by one of the int
 * constants below, and adjusts the toolbar's title, cancel icon and colours. A screen is selected
 * by passing its constant, either alone or with a Bundle of arguments.
 */
public interface VerifyNavigator {
    int VERIFY_NUMBER = 1;
    int CHANGE_NUMBER = 2;
    int CONFIRM_CODE = 3;
    int VERIFY_AGE = 4;
    int DELETE_ACC = 5;
    int AGREEMENTS = 6;
    int SUCCESS = 7;
    int VERIFY_MAIL = 8;

    /**
     * With SOURCE retention, this marker exists only in source and does not restrict the int
     * values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ScreenType {
    }

    void refreshData(@ScreenType int newScreen);

    @Deprecated
    void changeScreen(@ScreenType int newScreen);

    void changeScreen(@ScreenType int newScreen, Bundle args);

    void changeTitle(String title);

    void setCancelIconVisibility(boolean enabled);

    void changeToolbarColor(int backgroundColorId, int titlteColorId, int iconColorId);
}
