/*
 * Replaces a text run with a box in the background colour and the text drawn inside it, padded 4
 * dp on each side; getSize reserves the padded width and draw paints the box, then the text.
 */
package sk.evlenex.sellevia.roomcore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws a nick in a rounded box: setColors takes the text and the background colour resources,
 * resolved through the context given to setContext.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private static final int PADDING_DP = 4;
    private static final int CORNER_DP = 4;
    private Context context;
    private int textColor;
    private int backgroundColor;

    /**
     * Must be called before setColors, getSize or draw, which all read the context; with none set
     * they throw a NullPointerException.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setColors(int textColorRes, int backgroundColorRes) {
        this.textColor = context.getResources().getColor(textColorRes);
        this.backgroundColor = context.getResources().getColor(backgroundColorRes);
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus 4 dp on both sides: 50 px of text at density 2 gives 50 + 16 = 66 px. fm
        // is left alone, so the line height stays the text's.
        return Math.round(paint.measureText(text, start, end) + 2 * PADDING_DP * density());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * PADDING_DP * density();
        RectF rect = new RectF(x, top, x + width, bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_DP * density(), CORNER_DP * density(), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + PADDING_DP * density(), y, paint);
    }
}
