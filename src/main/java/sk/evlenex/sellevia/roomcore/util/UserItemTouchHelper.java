/*
 * Swipe-to-remove callback for a RecyclerView: drag is disabled, and a left or right swipe hands
 * the row's adapter position to RemoverUser.remove.
 */
package sk.evlenex.sellevia.roomcore.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class UserItemTouchHelper extends ItemTouchHelper.SimpleCallback{

    private RemoverUser removerUser;

    public UserItemTouchHelper(RemoverUser removerUser) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.removerUser = removerUser;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Never reports a move, matching the zero drag directions passed to super.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        removerUser.remove(viewHolder.getAdapterPosition());
    }


}
