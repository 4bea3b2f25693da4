/*
 * Source-only int constants for how the message list moves; @IntDef lets lint flag ints passed to
 * annotated parameters that aren't LOCK or SCROLL.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.states;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationMessageFlowState {
    public static final int LOCK = 1;
    public static final int SCROLL = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LOCK, SCROLL})
    public @interface MessageFlowState {}
}
