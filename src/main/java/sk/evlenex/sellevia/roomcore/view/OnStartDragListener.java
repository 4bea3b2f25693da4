/*
 * Receives the view holder whose item should start being dragged.
 */
package sk.evlenex.sellevia.roomcore.view;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
