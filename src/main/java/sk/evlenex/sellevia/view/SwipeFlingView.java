/*
 * Shows up to four adapter items as a stacked deck in which only the top card, adapter item 0,
 * reacts to touch. A data change, or a change in size, makes onLayout rebuild the cards from the
 * adapter. Each card is measured against the view's padded size, centred horizontally and added
 * beneath the cards built before it. setTopView wraps the top card in a FlingCardListener whose
 * callbacks are relayed to the CardActionListener and OnItemClickListener set by the host. When a
 * card leaves, the host is asked to remove the first adapter item, and the observer registered on
 * the adapter turns that change notice into a new layout.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import sk.evlenex.sellevia.listener.FlingCardListener;

/**
 * A stack of cards, one an adapter item, the first item on top. The top card is swiped left or
 * right, or flown out with getTopCardListener().selectLeft/selectRight; the listener then removes
 * the item and is told which way it went. While swiping is disabled, a drag only reports
 * onSwipeForbidden.
 */
public class SwipeFlingView extends AdapterView<Adapter> {

    /**
     * At most this many cards exist as children. layoutChildren stops at the smaller of this value
     * and the adapter count, so 10 items give cards for positions 0 to 3.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * Threshold for onAdapterAboutToEmpty. A count of 6 or fewer after a rebuild calls it with
     * that count, while 7 does not.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * Rotation passed to the FlingCardListener of every top card.
     */
    private static final float ROTATION_DEGREES = 15f;

    private Adapter adapter;
    private CardActionListener flingListener;
    private OnItemClickListener itemClickListener;
    private FlingCardListener topCardListener;
    private View activeCard;
    private boolean inLayout;
    /**
     * Starts true so that the first layout builds the cards even when the size has not changed.
     */
    private boolean dataChanged = true;
    private boolean swipeEnabled = true;
    private FlingCardListener.PositionState startViewPositionState;
    private FlingCardListener.PositionState finishViewPositionState;

    /**
     * Both callbacks only mark the cards stale and ask for a layout. The rebuild itself happens in
     * onLayout.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingView(Context context) {
        super(context);
    }

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFlingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter's observer is removed first, so that adapter's later changes no longer
        // trigger layouts here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Clearing activeCard makes the next onLayout take the full-rebuild branch instead of
        // keeping a card in the hand.
        activeCard = null;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return activeCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    public void setFlingListener(CardActionListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isTouching() {
        return topCardListener != null && topCardListener.isTouching();
    }

    /**
     * False while the top card is flying out and the card below has not taken its place yet.
     */
    public boolean isNextCardReady() {
        return topCardListener == null || !topCardListener.isExiting();
    }

    /**
     * Where the top card rests.
     */
    public FlingCardListener.PositionState getStartViewPositionState() {
        return startViewPositionState;
    }

    /**
     * Where the last card flown out ended.
     */
    public FlingCardListener.PositionState getFinishViewPositionState() {
        return finishViewPositionState;
    }

    /**
     * Makes the next layout build every card again, the top one included.
     */
    public void forceToRefresh() {
        activeCard = null;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public void requestLayout() {
        // While onLayout builds children it sets inLayout, so any layout request made during the
        // build is dropped instead of scheduling another pass.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (!dataChanged && !changed) {
            // The same cards stay; rebuilding them would restart their image loads.
            return;
        }
        dataChanged = false;
        inLayout = true;
        int count = adapter.getCount();
        // With an empty adapter all cards go and the listener is dropped, so isTouching reports
        // false and isNextCardReady reports true.
        if (count == 0) {
            removeAllViewsInLayout();
            activeCard = null;
            topCardListener = null;
        } else if (activeCard != null && topCardListener != null
                && (topCardListener.isTouching() || topCardListener.isExiting())) {
            // The card in the hand stays; the ones below are built again.
            removeViewsInLayout(0, getChildCount() - 1);
            // Building starts at position 1 because position 0 is the card still held. That card
            // stays the last child, so it remains on top, and setTopView is not called, so it
            // keeps its own listener.
            layoutChildren(1, count);
        } else {
            removeAllViewsInLayout();
            layoutChildren(0, count);
            // Only a full rebuild wraps a new top card in a fresh listener.
            setTopView();
        }
        inLayout = false;
        // This runs after inLayout is cleared, so a layout request the host makes from this
        // callback is not dropped.
        if (flingListener != null && count <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    private void layoutChildren(int startingIndex, int adapterCount) {
        // A GONE card is skipped without building a later one in its place, so fewer than
        // MAX_VISIBLE cards can show. For example, starting at 1 with 10 items builds positions 1,
        // 2 and 3.
        for (int position = startingIndex; position < Math.min(adapterCount, MAX_VISIBLE); position++) {
            // Passing null as convertView offers the adapter no view to reuse.
            View card = adapter.getView(position, null, this);
            if (card.getVisibility() != GONE) {
                makeAndAddView(card);
            }
        }
    }

    private void makeAndAddView(View card) {
        // The card's own width and height are copied into FrameLayout params. A card without
        // params fills the width and wraps its height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                card.getLayoutParams() != null ? card.getLayoutParams() : new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each later card goes below the ones before it, so the first item is drawn on top.
        addViewInLayout(card, 0, lp, true);
        // Each child spec comes from the view's exact size minus padding and the card's requested
        // size. A 1080-wide view with 16 padding on each side and MATCH_PARENT gives an exact
        // 1048.
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                getPaddingLeft() + getPaddingRight(), lp.width);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom(), lp.height);
        card.measure(widthSpec, heightSpec);
        // Centres the card between the paddings. With width 1080, padding 16 on each side and a
        // 900-wide card, childLeft is 16 + (1048 − 900) / 2 = 90. Vertically the card is pinned to
        // the top padding.
        int childLeft = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - card.getMeasuredWidth()) / 2;
        card.layout(childLeft, getPaddingTop(), childLeft + card.getMeasuredWidth(), getPaddingTop() + card.getMeasuredHeight());
    }

    private void setTopView() {
        // Every card was added at index 0, so the last child is the one added first, the top of
        // the stack.
        activeCard = getChildAt(getChildCount() - 1);
        // With no children there is no top card, and touch handling stays off.
        if (activeCard == null) {
            topCardListener = null;
            return;
        }
        // The listener gets the top card's view and adapter item 0 as its data. The callbacks
        // below forward to the host's listeners, and each is skipped while that listener is null.
        topCardListener = new FlingCardListener(activeCard, adapter.getItem(0), ROTATION_DEGREES, new FlingCardListener.FlingListener() {
            @Override
            public boolean isSwipeEnabled() {
                return swipeEnabled;
            }

            @Override
            public void onExitStarted(FlingCardListener.PositionState finishState) {
                finishViewPositionState = finishState;
            }

            @Override
            public void onCardExited() {
                // activeCard is cleared before the host removes the item. The layout that removal
                // triggers then takes the full-rebuild branch, and the new top card gets a
                // listener.
                activeCard = null;
                if (flingListener != null) {
                    flingListener.removeFirstObjectInAdapter();
                }
            }

            @Override
            public void leftExit(Object dataObject, boolean makeRequest) {
                if (flingListener != null) {
                    flingListener.onLeftCardExit(dataObject, makeRequest);
                }
            }

            @Override
            public void rightExit(Object dataObject, boolean makeRequest) {
                if (flingListener != null) {
                    flingListener.onRightCardExit(dataObject, makeRequest);
                }
            }

            @Override
            public void onClick(View frame, Object dataObject) {
                if (itemClickListener != null) {
                    // The top card is always reported as position 0.
                    itemClickListener.onItemClicked(frame, dataObject, 0);
                }
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
                if (flingListener != null) {
                    flingListener.onScroll(scrollProgressPercent);
                }
            }

            @Override
            public void onSwipeForbidden(Object dataObject) {
                if (flingListener != null) {
                    flingListener.onSwipeForbidden(dataObject);
                }
            }
        });
        // Recorded for each new top card, and null until the first full rebuild.
        startViewPositionState = topCardListener.getStartState();
        // Only the top card gets a touch listener here; the cards below it get none.
        activeCard.setOnTouchListener(topCardListener);
    }

    public interface CardActionListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject, boolean makeRequest);

        void onRightCardExit(Object dataObject, boolean makeRequest);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);

        void onSwipeForbidden(Object dataObject);
    }

    public interface OnItemClickListener {
        void onItemClicked(View frame, Object data, int itemPosition);
    }
}
