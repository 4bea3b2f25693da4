/*
 * Tracks a fixed list of view IDs through a shared-element transition. At start it gives each
 * matching view its snapshot's background, hides ImageView content by setting image alpha to 0,
 * and forces a layout at the current size. At end it restores image alpha to 255 and puts back the
 * saved background. The originalBackgrounds map links the two phases: start records the first
 * background per ID, and end removes it.
 */
package sk.evlenex.sellevia.common.transitions.callbacks;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoundsTransformationEnterCallback extends BasicSnapshotCallback {
    private Activity activity;
    private List<Integer> transitionViewsID;
    /**
     * Keyed by view ID. Only the first background seen for an ID is stored, so a repeated start
     * call cannot overwrite the true original with a snapshot background.
     */
    private Map<Integer, Drawable> originalBackgrounds = new HashMap<>();

    /**
     * Throws when no IDs are given. The IDs are resolved with findViewById on every callback, so
     * they must exist in the activity's current layout.
     */
    public BoundsTransformationEnterCallback(final Activity activity, Integer ... id) {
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
            // Matches by view equality, using the same index in sharedElementSnapshots. The break
            // stops after the first matching position with a snapshot for this ID.
            for (int index = 0; index < sharedElements.size(); index++) {
                if (sharedElements.get(index).equals(v)) {
                    View viewSnapshot = sharedElementSnapshots.get(index);
                    if (viewSnapshot != null) {
                        if (!originalBackgrounds.containsKey(i)) {
                            originalBackgrounds.put(i, v.getBackground());
                        }
                        v.setBackground(viewSnapshot.getBackground());
                        if (v instanceof ImageView) {
                            ((ImageView) v).setImageAlpha(0);
                        }
                        // Re-lays out every tracked view, not only this one, so each swapped
                        // background is drawn at the view's existing size.
                        forceSharedElementLayout();
                        break;
                    }
                }
            }
        }
    }

    private void forceSharedElementLayout() {
        for (Integer i : transitionViewsID) {
            View v = activity.findViewById(i);
            // EXACTLY specs built from the current width and height, plus layout with the same
            // edges, re-run measure and layout without moving or resizing the view.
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
    public void onSharedElementEnd(
            List<String> sharedElementNames,
            List<View> sharedElements,
            List<View> sharedElementSnapshots
    ) {
        for (Integer i : transitionViewsID) {
            View v = activity.findViewById(i);
            if (v instanceof ImageView) {
                // setAlphaToImage first sets the background to null. The saved original is
                // restored only afterwards, on the next lines. Reversing the order would leave the
                // ImageView with no background.
                setAlphaToImage((ImageView) v, 255);
            }
            // Removing the entry lets a later transition record a fresh original.
            if (originalBackgrounds.containsKey(i)) {
                v.setBackground(originalBackgrounds.remove(i));
            }
        }
    }

    private void setAlphaToImage(ImageView imageView, int alpha) {
        imageView.setBackground(null);
        imageView.setImageAlpha(alpha);
    }
}
