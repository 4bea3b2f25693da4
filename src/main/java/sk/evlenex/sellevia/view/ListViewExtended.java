/*
 * Keeps page counters for a list that loads data in pages, asking a PageEndListener for more when
 * scrolling comes near the bottom and, if top loading is on, near the top. onScroll checks both
 * ends on every callback. A request flag blocks repeat requests until the caller clears it, and a
 * loaded flag stops paging at that end. One loading view serves as the footer for bottom loading
 * and as the header for top loading. The counters and flags can be saved into a Bundle and
 * restored from it.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import sk.evlenex.sellevia.common.IExtendedListAdapter;
import sk.evlenex.sellevia.common.LogManager;

/**
 * A class that handles sellevia-specific paging inside list bundle
 */
public class ListViewExtended extends VelocityListView implements AbsListView.OnScrollListener {

    private static final String DEBUG_TAG = ListViewExtended.class.getName();
    /**
     * Bundle keys shared by createStateBundle and restoreStateFromBundle; each field must be
     * written and read under the same key.
     */
    private static final String STATE_CURRENT_PAGE = "STATE_CURRENT_PAGE";
    private static final String STATE_CURRENT_PAGE_UP = "STATE_CURRENT_PAGE_UP";
    private static final String STATE_TOTAL_COUNT = "STATE_TOTAL_COUNT";
    private static final String STATE_TOTAL_PAGES = "STATE_TOTAL_PAGES";
    private static final String STATE_IS_TOP_LOADER = "STATE_IS_TOP_LOADER";
    private static final String STATE_IS_LOADED = "STATE_IS_LOADED";
    private static final String STATE_IS_LOADED_UP = "STATE_IS_LOADED_UP";
    private static final String STATE_IS_REVERSED_TOP = "STATE_IS_REVERSED_TOP";

    /**
     * Called from onScroll through increasePage with false or decreasePage with true; with
     * reversed top paging a top request also arrives as false.
     */
    public interface PageEndListener {

        /**
         * Handler for end of page list - asynchronous loading supported.
         * Implementation should execute all necessary handling.
         *
         * @param isToop
         *            - top or bottom request ?
         */
        public void onPageEnd(boolean isToop);
    }

    /**
     * Both counters start at 1: mCurrentPage counts bottom pages, and mCurrentUpPage counts top
     * pages, which go down as the top is reached unless top paging is reversed.
     */
    protected int mCurrentPage = 1;
    protected int mCurrentUpPage = 1;
    /**
     * Number of items from the list edge at which the next page is requested: with 30 items and 5
     * here, the bottom request fires once the last visible position reaches 25.
     */
    protected int mPageTreshold = 5;
    protected int mMaxOnPage = 15;

    private ListAdapter mAdapter;

    private PageEndListener pageEndListener;
    private boolean mHeaderIsSet;

    /**
     * While mTotalPages is 0, the bottom check compares the adapter count with mTotalCount instead
     * of comparing pages.
     */
    private int mTotalCount = 0;
    private int mTotalPages = 0;
    /**
     * A single loading view, attached either as footer or as header; mFooterIsSet and mHeaderIsSet
     * track where it currently is.
     */
    private View mFooter;
    /**
     * Set when a request is fired and kept until the caller clears it with setIsOnRequestDown or
     * setIsOnRequestUp, so repeated scroll callbacks fire only one request.
     */
    private boolean mIsRequestDown = false;
    private boolean mIsRequestUp = false;
    protected boolean mReverseTopPaging;

    private boolean mFooterIsSet = false;
    private boolean mTopLoader = false;
    private boolean mIsLoaded = false;
    private boolean mIsLoadedUp = false;
    private boolean mFixHeightScroll;

    private boolean mPrevFooterVisState;

    public ListViewExtended(Context context) {
        super(context);
        // The list is its own scroll listener, since all paging decisions are made in onScroll.
        this.setOnScrollListener(this);
        this.setVerticalFadingEdgeEnabled(false);
        this.setMotionEventSplittingEnabled(false);
    }

    public ListViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
        this.setVerticalFadingEdgeEnabled(false);
        this.setMotionEventSplittingEnabled(false);
    }

    public ListViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(this);
        this.setVerticalFadingEdgeEnabled(false);
        this.setMotionEventSplittingEnabled(false);
    }

    /**
     * Request flags are not saved, so after a restore they keep whatever values they currently
     * hold.
     */
    public Bundle createStateBundle() {
        Bundle state = new Bundle();
        state.putInt(STATE_CURRENT_PAGE, this.mCurrentPage);
        state.putInt(STATE_CURRENT_PAGE_UP, this.mCurrentUpPage);
        state.putInt(STATE_TOTAL_COUNT, this.mTotalCount);
        state.putInt(STATE_TOTAL_PAGES, this.mTotalPages);
        state.putBoolean(STATE_IS_TOP_LOADER, this.mTopLoader);
        state.putBoolean(STATE_IS_LOADED, this.mIsLoaded);
        state.putBoolean(STATE_IS_LOADED_UP, this.mIsLoadedUp);
        state.putBoolean(STATE_IS_REVERSED_TOP, this.mReverseTopPaging);
        return state;
    }

    public boolean isReverseTopPaging() {
        return this.mReverseTopPaging;
    }

    public void setReverseTopPaging(boolean isReverseTopPaging) {
        this.mReverseTopPaging = isReverseTopPaging;
    }

    /**
     * Missing keys read as 0 or false. The loaded flags go last and through their setters, after
     * mTopLoader is restored, because setLoadedUp only touches the header when top loading is on,
     * and both setters attach or detach the loading view.
     */
    public void restoreStateFromBundle(Bundle state) {
        if (state == null) {
            return;
        }
        this.mCurrentPage = state.getInt(STATE_CURRENT_PAGE);
        this.mCurrentUpPage = state.getInt(STATE_CURRENT_PAGE_UP);
        this.mTotalCount = state.getInt(STATE_TOTAL_COUNT);
        this.mTotalPages = state.getInt(STATE_TOTAL_PAGES);
        this.mTopLoader = state.getBoolean(STATE_IS_TOP_LOADER);
        this.mReverseTopPaging = state.getBoolean(STATE_IS_REVERSED_TOP);

        this.setLoaded(state.getBoolean(STATE_IS_LOADED));
        this.setLoadedUp(state.getBoolean(STATE_IS_LOADED_UP));
    }

    public int getPageTreshold() {
        return this.mPageTreshold;
    }

    public void setPageTreshold(int pageTreshold) {
        this.mPageTreshold = pageTreshold;
    }

    public int getMaxOnPage() {
        return this.mMaxOnPage;
    }

    public void setMaxOnPage(int maxOnPage) {
        this.mMaxOnPage = maxOnPage;
    }

    public boolean isLoaded() {
        return this.mIsLoaded;
    }

    /**
     * Loaded means no more bottom pages, so the footer is removed and isMoreDataBottom returns
     * false; not loaded re-attaches the footer if one is set.
     */
    public void setLoaded(boolean isLoaded) {
        if (isLoaded) {
            this.hideFooter();
        } else {
            this.showFooter();
        }
        this.mIsLoaded = isLoaded;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With height fixing on, any height of 100 px or less skips super.onSizeChanged, so the
        // base list is not told about such a size.
        if (h <= 100 && this.mFixHeightScroll) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setFixHeightScroll(boolean state) {
        this.mFixHeightScroll = state;
    }

    public boolean isLoadedUp() {
        return this.mIsLoadedUp;
    }

    public void setLoadedUp(boolean isLoaded) {
        // The header is only touched when top loading is enabled, and finishing top loading also
        // resets the up page to 1.
        if (this.isTopLoader()) {
            if (isLoaded) {
                this.hideHeader();
                this.mCurrentUpPage = 1;
            } else {
                this.showHeader();
            }
        }

        this.mIsLoadedUp = isLoaded;
    }

    public void hideFooter() {
        // Removal errors are logged and the flag is still cleared, so a later showFooter adds the
        // view again.
        if (this.mFooterIsSet) {
            try {
                this.removeFooterView(this.mFooter);
            } catch (Exception ex) {
                LogManager.e("Failed to hide footer - not critical", ex);
            }
            this.mFooterIsSet = false;
        }
    }

    public void showFooter() {
        // Does nothing until a loading view has been set through setLoadingFooter.
        if (!this.mFooterIsSet && this.mFooter != null) {
            this.addFooterView(this.mFooter, null, false);
            this.mFooterIsSet = true;
        }
    }

    public void showHeader() {
        // Attaches the same loading view as the footer, here as a non-selectable header.
        if (!this.mHeaderIsSet && this.mFooter != null) {
            this.addHeaderView(this.mFooter, null, false);
            this.mHeaderIsSet = true;
        }
    }

    public void hideHeader() {
        if (this.mHeaderIsSet) {
            try {
                this.removeHeaderView(this.mFooter);
            } catch (Exception ex) {
                LogManager.e("Failed to hide header - not critical", ex);
            }
            this.mHeaderIsSet = false;
        }
    }

    public View getFooterHeaderView() {
        return this.mFooter;
    }

    public boolean getIsOnRequestUp() {
        return this.mIsRequestUp;
    }

    public void setIsOnRequestUp(boolean isOnRequest) {
        this.mIsRequestUp = isOnRequest;
    }

    public boolean getIsOnRequestDown() {
        return this.mIsRequestDown;
    }

    public void setIsOnRequestDown(boolean isOnRequest) {
        this.mIsRequestDown = isOnRequest;
    }

    public int getCurrentPage() {
        return this.mCurrentPage;
    }

    /**
     * Sets both counters, so top and bottom paging restart from the same page.
     */
    public void setCurrentPage(int val) {
        this.mCurrentPage = val;
        this.mCurrentUpPage = val;
    }

    public int getCurrentPageUp() {
        return this.mCurrentUpPage;
    }

    public int getTotalCount() {
        return this.mTotalCount;
    }

    public void setTotalCount(int val) {
        // A zero total with no page count falls back to the current adapter count, so the bottom
        // check (count < total) stays false until the data grows or a real total is set.
        if (val == 0 && this.mTotalPages == 0) {
            this.mTotalCount = this.getRealDataCount();
        } else {
            this.mTotalCount = val;
        }

    }

    public View getLoadingFooter() {
        return this.mFooter;
    }

    public void setLoadingFooter(View footer) {
        this.setLoadingFooter(footer, true);
    }

    /**
     * The view is always stored, but attached only while bottom loading is unfinished and
     * setVisible is true.
     */
    public void setLoadingFooter(View footer, boolean setVisible) {
        this.mFooter = footer;

        if (!this.isLoaded() && setVisible) {
            this.showFooter();
        }
    }

    public PageEndListener getPageEndListener() {
        return this.pageEndListener;
    }

    public void setPageEndListener(PageEndListener pageEndListener) {
        this.pageEndListener = pageEndListener;
    }

    /**
     * Example: page 2 becomes 3, the down request flag is set and the listener gets false; in
     * reversed top paging the up counter moves with it.
     */
    private void increasePage() {
        if (this.mReverseTopPaging) {
            // with reversed top paging the up page advances together with the page
            this.mCurrentUpPage++;
        }
        this.mCurrentPage++;

        this.mIsRequestDown = true;
        if (this.pageEndListener != null) {
            this.pageEndListener.onPageEnd(false);
        }

    }

    /**
     * Moves the up page one lower, e.g. from 3 to 2, marks a top request as pending and asks the
     * listener for the top page.
     */
    private void decreasePage() {
        this.mCurrentUpPage--;
        this.mIsRequestUp = true;

        if (this.pageEndListener != null) {
            this.pageEndListener.onPageEnd(true);
        }

    }

    /**
     * @return whether more data should be requested at the top of the list
     */
    private boolean isMoreDataTop() {
        // True only when top loading is unfinished, the first visible position is within the
        // threshold of the top, no top request is pending and the up page allows it: normal paging
        // stops at page 1, while reversed paging also accepts 1.
        boolean more = !this.isLoadedUp()
                // if reverse order of loadings, we need min page = 1
                && this.getFirstVisiblePosition() <= this.mPageTreshold
                && (this.mReverseTopPaging ? this.mCurrentUpPage >= 1 : this.mCurrentUpPage > 1) && !this.mIsRequestUp;

        return more;
    }

    /**
     * @return whether more data should be requested at the bottom of the list
     */
    private boolean isMoreDataBottom() {
        if (this.isLoaded()) {
            return false;
        }

        int count = this.getRealDataCount();
        // With a page count known, paging goes on while the current page is below it (page 2 of 4
        // gives true); otherwise it goes on while the adapter count is below mTotalCount.
        boolean mode = this.mTotalPages > 0 ? this.getCurrentPage() < this.getTotalPages() : count < this.mTotalCount;
        int last = this.getLastVisiblePosition();

        Log.d(DEBUG_TAG, "count " + count);
        Log.d(DEBUG_TAG, "lastVisible" + last);
        Log.d(DEBUG_TAG, "mode" + mode);
        Log.d(DEBUG_TAG, "count - mPageThreshold " + (count - this.mPageTreshold));
        Log.d(DEBUG_TAG, "mIsRequestDown " + !this.mIsRequestDown);
        Log.d(DEBUG_TAG, "return  " + (last >= count - this.mPageTreshold && mode && !this.mIsRequestDown));

        return last >= count - this.mPageTreshold && mode && !this.mIsRequestDown;
    }

    /**
     * Handle removal of empty "more data" footer usually set when loaded no items
     */
    @Override
    protected void handleDataChanged() {
        // An empty data set detaches the loading view from both ends, so it is not shown over an
        // empty list.
        super.handleDataChanged();
        int count = this.getRealDataCount();
        Log.d("handleChange", "count");
        if (count == 0) {
            this.hideFooter();
            this.hideHeader();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from the base touch handling are swallowed, and the event is then reported as
        // not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback; mIsRequestDown keeps it from firing again until the
        // caller clears it.
        if (this.isMoreDataBottom()) {
            this.increasePage();
        }

        if (this.isTopLoader()) {
            if (this.isMoreDataTop()) {
                // page order loading can be reversed with reversed param
                if (this.mReverseTopPaging) {
                    if (!this.mIsRequestDown) {
                        this.increasePage();
                    }
                } else {
                    this.decreasePage();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public int getTotalPages() {
        return this.mTotalPages;
    }

    public void setTotalPages(int val) {
        this.mTotalPages = val;
    }

    public boolean isTopLoader() {
        return this.mTopLoader;
    }

    public void setTopLoader(boolean enable) {
        this.mTopLoader = enable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Keeps the adapter as passed in, so getRealDataCount can check whether it is an
        // IExtendedListAdapter and ask it directly.
        this.mAdapter = adapter;
    }

    /**
     * @return real count of data in the adapter so we can download paged items in time
     */
    public int getRealDataCount() {

        // Prefers the adapter's own data count, because the list's getCount() also counts attached
        // header and footer views, which would shift the threshold checks.
        if (this.mAdapter instanceof IExtendedListAdapter) {
            IExtendedListAdapter ad = (IExtendedListAdapter) this.mAdapter;
            return ad.getAdapterDataCount();
        } else {
            return this.getCount();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Drawing exceptions are printed and swallowed, so the frame may be drawn only in part
            // but the app does not crash.
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException ex) {
            // can happen, never mind
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
