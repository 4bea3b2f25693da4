/*
 * Callback hooks for the swipe controllers, each a no-op by default so subclasses override only
 * what they need.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe;

 public abstract class SwipeControllerActions {
     public void onLeftClicked(int position) {}
     public void onReplyToClicked(int position) {};
     public void onWarningClicked(int position) {};
     public void enableMessageAutoScroll(boolean enable) {}
}
