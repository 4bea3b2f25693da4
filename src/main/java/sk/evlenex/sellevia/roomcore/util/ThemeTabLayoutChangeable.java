package sk.evlenex.sellevia.roomcore.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives the app bar views and a sub-view hook that are recolored with the current theme.
 */
public interface ThemeTabLayoutChangeable {

    /**
     * Metoda vrati View AppBaru, ktory bude menit barvy
     */

    View getAppBarLayout();

    /**
     *  Metoda vrati wrapper, ktoreho barvy sa maju menit
     */

    View getAppBarLayoutChange();

    /**
     * Metoda ktora nastavi farbu pre podfragment (v tomto pripade ulozisko)
     */

    void changeAccountWrapperColor(Drawable drawable);


}
