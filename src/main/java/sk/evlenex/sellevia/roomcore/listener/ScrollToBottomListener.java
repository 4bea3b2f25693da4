/*
 * Click handler that jumps a RecyclerView to its last item and then notifies an
 * IScrollToBottomListener callback. Both steps are posted to the activity's UI thread. The target
 * index is read from the shared message list at click time, so it also covers messages added after
 * the listener was built.
 */
package sk.evlenex.sellevia.roomcore.listener;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ScrollToBottomListener implements View.OnClickListener {
    private String debugTag = ScrollToBottomListener.class.getName();

    private RecyclerView list;
    private List messages;
    private Activity activity;
    private int position;
    private IScrollToBottomListener IScrollToBottomListener;

    public ScrollToBottomListener(RecyclerView list, List messages, Activity activity, IScrollToBottomListener IScrollToBottomListener) {
        this.list = list;
        this.activity = activity;
        this.IScrollToBottomListener = IScrollToBottomListener;
        this.messages = messages;
    }

    @Override
    public void onClick(View view) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The last index is size minus one: with 20 messages the list scrolls to position
                // 19, and the callback runs after this scroll request.
                list.scrollToPosition(messages.size()-1);
                IScrollToBottomListener.scrollToBottomEvent();
            }
        });

    }

    public void setPosition(int position) {
        this.position = position;
    }
}
