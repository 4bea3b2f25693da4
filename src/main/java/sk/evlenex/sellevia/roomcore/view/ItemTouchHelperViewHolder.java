package sk.evlenex.sellevia.roomcore.view;

/**
 * A view holder told when its item is picked up for dragging and when it is put down.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
