/*
 * Source-only int constants for which message load runs; @IntDef restricts annotated parameters to
 * these two, and their values 5 and 6 don't overlap the flow-state values 1 and 2.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.states;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationMessageLoadState {
    public static final int LOAD_REMOTE_NEW = 5;
    public static final int LOAD_LOCAL_HISTORY = 6;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LOAD_REMOTE_NEW, LOAD_LOCAL_HISTORY})
    public @interface MessageLoadState {}
}
