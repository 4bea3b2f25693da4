/*
 * Integer codes for the kinds of filter tag, plus a source-retained IntDef that lets lint check
 * that an annotated int is one of these six codes.
 */
package sk.evlenex.sellevia.users.adapter;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationFilterTagTypes {
    public static final int ONLINE = 0;
    public static final int AGE = 1;
    public static final int SEX = 2;
    public static final int PHOTO = 3;
    public static final int LOCATION = 4;
    public static final int LOOKING_FOR = 5;

    /**
     * SOURCE retention keeps the annotation out of the compiled classes, so the check happens only
     * at build time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ONLINE, AGE, SEX, PHOTO, LOCATION, LOOKING_FOR})
    public @interface FilterTagTypes {}
}
