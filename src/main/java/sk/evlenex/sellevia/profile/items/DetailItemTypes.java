/*
 * Int codes for profile detail row kinds, from plain text rows to special rows such as tag clouds,
 * ads and similar users.
 */
package sk.evlenex.sellevia.profile.items;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DetailItemTypes {

    //detail item type
    public static final int MOTTO                           = 0,
            TEXTFIELD                      = 1,
            ONETEXTFIELD                   = 2,
            ONETEXTFIELDUNIT               = 5,

    //special types of detail item
    TAGCLOUD                       = 4,
            ADVIEW                         = 6,
            ADVIEW_LARGE_BANNER            = 8,

    SIMILIARUSERS                  = 7;

    /**
     * Source retention means this marker annotation is dropped at compile time and adds no runtime
     * check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{}
}
