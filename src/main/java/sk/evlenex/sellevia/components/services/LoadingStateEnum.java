/*
 * Defines four int states and a source-retained IntDef annotation, State, so lint can flag any int
 * other than LOAD, FAIL, NORMAL or RESULT wherever State is applied.
 */
package sk.evlenex.sellevia.components.services;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingStateEnum {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOAD, FAIL, NORMAL, RESULT})
    public @interface State {

    }

    public static final int LOAD = 0;

    public static final int FAIL = 1;

    public static final int NORMAL = 2;

    public static final int RESULT = 3;

}
