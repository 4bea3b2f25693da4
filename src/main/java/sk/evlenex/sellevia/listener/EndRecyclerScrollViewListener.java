package sk.evlenex.sellevia.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells once per list length when a downward scroll shows the last item, so the next page can be
 * loaded.
 */
public abstract class EndRecyclerScrollViewListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int reportedCount = -1;

    public EndRecyclerScrollViewListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (dy > 0 && count != reportedCount && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            reportedCount = count;
            onScrollEnd(count);
        }
    }

    public abstract void onScrollEnd(int currentItems);
}
