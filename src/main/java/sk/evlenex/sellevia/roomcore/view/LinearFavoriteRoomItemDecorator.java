/*
 * Puts a gap to the left of each favourite room except the first, so neighbours are spaced apart
 * with no gap before the row.
 */
package sk.evlenex.sellevia.roomcore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the favourite rooms in the hub's horizontal row.
 */
public class LinearFavoriteRoomItemDecorator extends RecyclerView.ItemDecoration {

    private static final int SPACING_DP = 8;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8 dp turned into pixels on each call, for example 20 px at density 2.5.
        int spacing = (int) (SPACING_DP * view.getResources().getDisplayMetrics().density);
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing;
        }
    }
}
