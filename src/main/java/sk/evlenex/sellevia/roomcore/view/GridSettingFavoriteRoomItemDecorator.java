package sk.evlenex.sellevia.roomcore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of the favourite-rooms settings grid. setCount gives the position
 * of the last room, whose row also gets spacing below it.
 */
public class GridSettingFavoriteRoomItemDecorator extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private int count;

    public GridSettingFavoriteRoomItemDecorator(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridFavoriteRoomItemDecorator.apply(outRect, position, spanCount, spacing, includeEdge);
        if (position / spanCount == count / spanCount) {
            outRect.bottom = spacing;
        }
    }
}
