package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list's vertical layout manager. Messages are added to the list on the socket's
 * thread and the adapter hears of them later on the main thread; a layout that falls in between
 * sees positions the adapter hasn't been told of, so that layout is skipped and the next one,
 * after the notification, lays the list out.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayoutManager", "list changed before the adapter was notified", e);
        }
    }
}
