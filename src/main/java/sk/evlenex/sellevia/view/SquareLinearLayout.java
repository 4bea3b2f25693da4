/*
 * A LinearLayout kept square: onMeasure gives the superclass the width spec for both axes, so the
 * height follows whatever width the parent offers.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout as high as it is wide.
 */
public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec the parent sent is discarded.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
