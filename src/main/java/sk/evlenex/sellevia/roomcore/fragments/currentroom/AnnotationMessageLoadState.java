package sk.evlenex.sellevia.roomcore.fragments.currentroom;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class wrapping load state of messages -
 * 5 is when new messages are loading from remote,
 * 6 is when earlier history is loading from local
 */
public class AnnotationMessageLoadState {
    /**
     * These differ from the flow-state values 1 and 2, so the two sets never collide.
     */
    public static final int LOAD_REMOTE_NEW = 5;
    public static final int LOAD_LOCAL_HISTORY = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageLoadState {
    }
}
