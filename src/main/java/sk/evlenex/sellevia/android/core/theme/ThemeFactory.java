/*
 * Base for factories that build Theme objects by id using the Context given at construction, and
 * that list every available theme id.
 */
package sk.evlenex.sellevia.android.core.theme;

import android.content.Context;

import java.util.List;

public abstract class ThemeFactory {

    protected Context context;

    public ThemeFactory(Context context) {
        this.context = context;
    }

    public abstract Theme getTheme(int id);

    public abstract Theme getTheme(int id, boolean updateCircleBackground);

    public abstract List<Integer> getAllThemes();
}
