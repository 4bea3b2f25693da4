package sk.evlenex.sellevia.roomcore.view;

/**
 * An adapter whose items can be dragged to another place or dismissed.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
