/*
 * Applies the same start-time swap as the enter callback: it gives the view the snapshot's
 * background, sets ImageView alpha to 0 and forces a layout. It keeps no record of original
 * backgrounds. It also draws each shared element into a bitmap in screen coordinates and returns
 * that bitmap to the framework as the element's snapshot.
 */
package sk.evlenex.sellevia.common.transitions.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoundsTransformationExitCallback extends BasicSnapshotCallback {
    private Activity activity;
    private List<Integer> transitionViewsID;

    public BoundsTransformationExitCallback(final Activity activity, Integer ... id) {
        if (id.length == 0) {
            throw new RuntimeException("No views to transit");
        }
        this.activity = activity;
        transitionViewsID = new ArrayList<>();
        Collections.addAll(transitionViewsID, id);
    }

    @Override
    public void onSharedElementStart(
            List<String> names,
            List<View> sharedElements,
            List<View> sharedElementSnapshots
    ) {
        for (Integer i : transitionViewsID) {
            View v = activity.findViewById(i);
            for (int index = 0; index < sharedElements.size(); index++) {
                if (sharedElements.get(index).equals(v)) {
                    // The snapshot list is checked for null here. The alpha and layout steps still
                    // run for a matched view even when there is no snapshot.
                    if (sharedElementSnapshots != null && sharedElementSnapshots.get(index) != null) {
                        v.setBackground(sharedElementSnapshots.get(index).getBackground());
                    }
                    if (v instanceof ImageView) {
                        ((ImageView) v).setImageAlpha(0);
                    }
                    forceSharedElementLayout();
                    break;
                }
            }
        }
    }

    /**
     * Exact measure specs from the current size, plus layout with the same four edges, re-run
     * layout for every tracked view without moving or resizing it.
     */
    private void forceSharedElementLayout() {
        for (Integer i : transitionViewsID) {
            View v = activity.findViewById(i);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY);
            int left = v.getLeft();
            int top = v.getTop();
            int right = v.getRight();
            int bottom = v.getBottom();
            v.measure(widthSpec, heightSpec);
            v.layout(left, top, right, bottom);
        }
    }

    @Override
    public Parcelable onCaptureSharedElementSnapshot(
            View sharedElement,
            Matrix viewToGlobalMatrix,
            RectF screenBounds
    ) {
        // Returns null when either rounded dimension is not positive, since no bitmap can be made
        // at that size. Example: bounds of 100.4 by 0.3 round to 100 by 0, which gives null.
        Bitmap bitmap = null;
        int bitmapWidth = Math.round(screenBounds.width());
        int bitmapHeight = Math.round(screenBounds.height());
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            Matrix matrix = new Matrix();
            matrix.set(viewToGlobalMatrix);
            // viewToGlobalMatrix maps view coordinates to the screen. Translating by minus the
            // bounds' top-left corner moves that area to the bitmap origin. Example: a view whose
            // screen bounds start at (40, 200) is drawn starting at (0, 0).
            matrix.postTranslate(-screenBounds.left, -screenBounds.top);

            // ARGB_8888 keeps the alpha channel, so transparent parts of the view stay transparent
            // in the snapshot.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.concat(matrix);
            sharedElement.draw(canvas);
        }
        return bitmap;
    }
}
