/*
 * Draws a divider strip under each list row that contains a view tagged "Header", using the
 * theme's listDivider drawable. The constructor reads that drawable once. getItemOffsets reserves
 * its intrinsic height below every row, while drawVertical paints it only under header rows. If
 * the theme gives no drawable, both the offsets and the drawing are turned off.
 */
package sk.evlenex.sellevia.profile.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = HeaderDecoration.class.getName();
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    public HeaderDecoration(Context context) {
        // Index 0 of the returned array maps to the single entry in ATTRS. The array must be
        // recycled once the drawable has been read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w(TAG,
                    "@android:attr/listDivider was not set in the theme used for this "
                            + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left;
        final int right;
        int i;
        // The save/restore pair keeps the clipRect below from affecting anything drawn on this
        // canvas after the decoration.
        c.save();
        // With clip-to-padding on, the divider spans only the padded width and is clipped to the
        // padded area. Otherwise it runs the full width of the list.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // findViewWithTag also matches the row view itself, not only its descendants.
            View headerView = child.findViewWithTag("Header");
            if (headerView != null) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding translationY makes the divider move with animated rows. For example,
                // bounds.bottom 300 and translationY 12.4 give bottom 312, and top is 312 minus
                // the drawable's height.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    /**
     * One Rect reused by every draw pass, filled in place by getDecoratedBoundsWithMargins.
     */
    private final Rect bounds = new Rect();


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Every row gets the bottom gap, header or not, so rows without a header leave an empty
        // strip of the divider's height.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
