/*
 * Groups two int flow constants, LOCK and SCROLL, with a marker annotation that is kept only in
 * source.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class wrapping flow chat ints.
 */
public class AnnotationMessageFlowState {
    public static final int LOCK = 1;
    public static final int SCROLL = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageFlowState {
    }
}
