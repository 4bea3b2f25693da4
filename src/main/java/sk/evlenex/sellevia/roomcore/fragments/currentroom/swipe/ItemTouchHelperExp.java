package sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemTouchHelper that can also put back a row that was swiped aside and not released:
 * the swipe controllers move the row themselves, so closeOpened returns every row to rest.
 */
public class ItemTouchHelperExp extends ItemTouchHelper {

    private RecyclerView recyclerView;

    public ItemTouchHelperExp(@NonNull Callback callback) {
        super(callback);
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void closeOpened() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getTranslationX() != 0) {
                child.setTranslationX(0);
            }
        }
        recyclerView.invalidate();
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
    }
}
