/*
 * Int codes for header row kinds, starting at 1, plus a source-only marker annotation.
 */
package sk.evlenex.sellevia.profile.items;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HeaderItemTypes {

    public static final int TITLECATEGORY    = 1,
            RECOMMENDUSERROW = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{}
}
