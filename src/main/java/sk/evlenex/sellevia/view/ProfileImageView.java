/*
 * Image view whose width always follows its height at a 4:5 width-to-height ratio, whatever width
 * the parent offers.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Profile view with fixed aspect ratio 4:5
 */
public class ProfileImageView extends ImageView {

    /**
     * Height to width ratio for profile image view.
     */
    public static final float HEIGHT_TO_WIDTH_RATIO = 1.25f; // 5/4

    public static final int MAX_PROFILE_WIDTH_IN_DP = 400;
    private static int MAX_PROFILE_WIDTH_CONVERTED_TO_INT;


    public ProfileImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        // Width comes from the height spec only: a height of 500 px / 1.25 gives an exact width of
        // 400 px, and the incoming width spec is ignored.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (int) (View.MeasureSpec.getSize(heightMeasureSpec) / HEIGHT_TO_WIDTH_RATIO),
                View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
}
