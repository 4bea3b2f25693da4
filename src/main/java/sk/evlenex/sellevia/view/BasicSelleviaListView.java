package sk.evlenex.sellevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

public class BasicSelleviaListView extends ListView implements AbsListView.OnScrollListener {


    OnScrolledEndListener endScrollListener = null;
    private int NOTIFY_ITEMS_LEFT = 5;
    private int ITEMS_PER_PAGE = 15;


    public BasicSelleviaListView(Context context) {
        super(context);
        init();
    }

    public BasicSelleviaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicSelleviaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setOnScrollListener(this);
    }

    public void setNotifyItemsLeft(int n) {
        NOTIFY_ITEMS_LEFT = n;
    }

    public void setItemsPerPage(int n) {
        ITEMS_PER_PAGE = n;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("BLV", "onScrollStateChanged");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        // Example: with firstVisibleItem 10, visibleItemCount 8 and totalItemCount 20, itemsLeft
        // is 2, page is 18/15+1 = 2 and lastPos is 17.
        int itemsLeft = totalItemCount - (firstVisibleItem + visibleItemCount);
        // ITEMS_PER_PAGE must be non-zero, or this division throws.
        int page = ((firstVisibleItem + visibleItemCount) / ITEMS_PER_PAGE) + 1;
        int lastPos = (firstVisibleItem + visibleItemCount) - 1;

        Log.d("BLV", "onScroll " + firstVisibleItem + " | " + lastPos);

        // This fires on every scroll callback while within the threshold, so the listener can be
        // called many times for the same page. Lists shorter than the threshold trigger it without
        // any scrolling.
        if (endScrollListener != null && NOTIFY_ITEMS_LEFT >= itemsLeft) {
            endScrollListener.onListPageEnd(page, lastPos, itemsLeft);
        }

    }

    public void setOnEndScrollListener(OnScrolledEndListener listener) {
        endScrollListener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when ListView scrolling gets
     * within the particular amount of items from the end.
     */
    public interface OnScrolledEndListener {
        /**
         * Called when the scroll has reached the specified amount of items left before the end.
         *
         * @param page      The page calculated from the visible end position and the items per page
         * @param lastPos   The last position that is being visible at the moment
         * @param itemsLeft The actual amount of items left to the end
         */
        public void onListPageEnd(int page, int lastPos, int itemsLeft);
    }


    public int getPerPage() {
        return ITEMS_PER_PAGE;
    }

}
