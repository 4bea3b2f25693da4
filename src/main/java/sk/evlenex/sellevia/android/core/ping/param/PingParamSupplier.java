/*
 * Declares a value provider for one ping parameter, plus the int type constants that pick which
 * queue it joins; the PingParamType annotation lets lint check those ints at compile time.
 */
package sk.evlenex.sellevia.android.core.ping.param;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PingParamSupplier<T>{
    int SECTION_NAME = 0;
    int OPPONENT_ID = 1;
    int ADD_USER_SIMPLE = 2;

    @IntDef({SECTION_NAME, OPPONENT_ID, ADD_USER_SIMPLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PingParamType {
    }

    /**
     * @return parameter value for given type
     */
    T supply();
}
