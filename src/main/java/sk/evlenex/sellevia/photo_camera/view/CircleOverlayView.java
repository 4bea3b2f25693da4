/*
 * On every onDraw it paints either a translucent black veil with a round hole or just a white
 * ring, both centred and sized from the view's current size. The alpha and mode fields are read
 * only at draw time. The setters do not request a redraw themselves, so a change shows on the next
 * invalidate.
 */
package sk.evlenex.sellevia.photo_camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview around a centred circle where the face belongs; with showOnlyCircle
 * just the circle's outline is drawn. The alpha (0-255) sets how strongly either is drawn.
 */
public class CircleOverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Out of 255, so 150 is a little over half opaque.
     */
    private int alpha = 150;
    private boolean showOnlyCircle = false;

    public CircleOverlayView(Context context) {
        super(context);
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setShowOnlyCircle(boolean showOnlyCircle) {
        this.showOnlyCircle = showOnlyCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 40% of the shorter side, so a 1080x1920 view gives 432.
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        if (showOnlyCircle) {
            paint.setStyle(Paint.Style.STROKE);
            // A 4 dp stroke converted to pixels, for example 12 px at density 3.
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.argb(alpha, 255, 255, 255));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        } else {
            // Reset on each draw because the path is a reused field.
            path.reset();
            // Under EVEN_ODD the area covered by both the rectangle and the circle counts as
            // outside, so the fill leaves the circle clear.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(alpha, 0, 0, 0));
            canvas.drawPath(path, paint);
        }
    }
}
