package sk.evlenex.sellevia.pokecui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import sk.evlenex.sellevia.pokecui.R;

/**
 * Draws fillValue percent of a circle in the progress color and the rest in gray, then covers the
 * middle with a white disc 5 pixels smaller, so only a ring shows.
 */
public class StrokePieChartView extends View {

    int colorRes;
    RectF oval;
    Path path;
    Paint paint;

    Paint emptyPartPaint;
    private Paint centerPartPaint;
    private float center_x = 0;
    private float center_y = 0;
    private int fillValue = 0;
    private int shiftFillValue = 0;
    /**
     * Start angle in degrees for drawArc; -90 is the top of the circle, and arcs run clockwise
     * from there.
     */
    private float startValue = -90;

    public StrokePieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public StrokePieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public StrokePieChartView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        colorRes = context.getResources().getColor(R.color.primary);
        oval = new RectF();
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(colorRes);
        paint.setStyle(Paint.Style.FILL);

        emptyPartPaint = new Paint();
        emptyPartPaint.setAntiAlias(true);
        emptyPartPaint.setColor(context.getResources().getColor(R.color.profile_completion_gray_stroke));
        emptyPartPaint.setStyle(Paint.Style.FILL);

        centerPartPaint = new Paint();
        centerPartPaint.setAntiAlias(true);
        centerPartPaint.setColor(context.getResources().getColor(android.R.color.white));
        centerPartPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sirka = getWidth();
        float vyska = getHeight();

        float polomer;
        // The radius is half the shorter side so the circle fits the view. For example, a 200x120
        // view gives a radius of 60.
        if (sirka > vyska) {
            polomer = vyska / 2F;
        } else {
            polomer = sirka / 2F;
        }

        path.addCircle(sirka / 2F, vyska / 2F, polomer, Path.Direction.CW);
        center_x = sirka / 2F;
        center_y = vyska / 2F;


        oval.set(center_x - polomer, center_y - polomer, center_x + polomer, center_y + polomer);

        // The shift is added to fillValue once and the clamped sum is stored back, so
        // getFillValue returns the value that was drawn.
        fillValue = fillValue + shiftFillValue;
        shiftFillValue = 0;

        if (fillValue < 0) {
            fillValue = 0;
        } else if (fillValue > 100) {
            fillValue = 100;
        }
        // Percent to degrees: each percent is 3.6 degrees, so 25 sweeps 90 degrees.
        float g1 = fillValue * 3.6f;
        canvas.drawArc(oval, startValue, g1, true, paint);

        float g2 = (360 - (fillValue * 3.6f));
        polomer -= 5;

        // The gray part starts where the filled arc ends. At 100 percent its sweep is 0 and it is
        // not drawn.
        if (g2 > 0) {
            canvas.drawArc(oval, startValue + (fillValue * 3.6f), g2, true, emptyPartPaint);
        }
        // The oval keeps the full radius, so both arcs span the whole pie and this smaller disc
        // leaves a 5-pixel stroke.
        canvas.drawCircle(center_x, center_y, polomer, centerPartPaint);
    }

    public void setFillValue(int fillValue) {
        this.fillValue = fillValue;
    }

    public void setShiftValue(int shiftValue) {
        this.shiftFillValue = shiftValue;
    }

    public int getFillValue() {
        return this.fillValue;
    }


    /**
     * Set color of progress, please change color of progress from here
     *
     * @param color Color to set as default
     */
    public final void setColor(int color) {
        // Takes a color resource id and resolves it. setRawColor takes a color value directly.
        colorRes = getContext().getResources().getColor(color);
        paint.setColor(colorRes);
        forceLayout();
    }


    /**
     * Set color of progress, please change color of progress from here
     *
     * @param color Color to set as default, warning: raw color
     */
    public final void setRawColor(int color) {
        colorRes = color;
        paint.setColor(color);

        forceLayout();
    }

    /**
     * Set color of progress, please change color of progress from here
     *
     * @param color Color to set as default
     */
    public final void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // missing '#'.
        colorRes = Color.parseColor(color);
        paint.setColor(colorRes);
        forceLayout();
    }
}
