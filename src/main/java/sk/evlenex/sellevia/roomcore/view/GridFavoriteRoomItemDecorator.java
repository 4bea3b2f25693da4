package sk.evlenex.sellevia.roomcore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of rooms; with includeEdge the outer edges get it too.
 * The first row also keeps topSpacing above it.
 */
public class GridFavoriteRoomItemDecorator extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int topSpacing;

    public GridFavoriteRoomItemDecorator(int spanCount, int spacing, boolean includeEdge, int topSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        apply(outRect, position, spanCount, spacing, includeEdge);
        if (position < spanCount) {
            outRect.top = topSpacing;
        }
    }

    /**
     * Offsets that give every column the same width and the same gaps between them.
     */
    static void apply(Rect outRect, int position, int spanCount, int spacing, boolean includeEdge) {
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
