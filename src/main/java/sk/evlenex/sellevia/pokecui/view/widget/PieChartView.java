package sk.evlenex.sellevia.pokecui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import sk.evlenex.sellevia.pokecui.R;

/**
 * This is pie chart that can animate percentage on screen
 */
public class PieChartView extends View {

  int colorRes;
  RectF oval;
  Path path;
  Paint paint;
  /**
   * Center of view
   */
  private float center_x, center_y;
  /**
   * Actual value of %
   */
  private int fillValue = 0;
  /**
   * Added to fillValue once, on the next draw.
   */
  private int shiftFillValue = 0; // For animations

  /**
   * From which part of circle to start drawing, usually top
   */
  private float startValue = -90f;

  /**
   * Color is by default primary color
   * @param context context
   */
  public PieChartView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Color is by default primary color
   */
  public PieChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Color is by default primary color
   */
  public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context mContext) {
    colorRes = mContext.getResources().getColor(R.color.primary);
    oval = new RectF();
    path = new Path();
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(colorRes);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final float width = getWidth();
    final float height = getHeight();
    float radius;
    // The radius comes from the shorter side so the circle fits inside the view.
    if (width > height) {
      radius = height / 2f;
    } else {
      radius = width / 2f;
    }

    path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
    center_x = width / 2;
    center_y = height / 2;
    oval.set(center_x - radius, center_y - radius, center_x + radius, center_y + radius);
    // Each draw applies the pending shift once, so fillValue holds the running total as the
    // animation redraws.
    fillValue += shiftFillValue;
    shiftFillValue = 0;

    // Clamping keeps the arc between nothing and one full circle.
    if (fillValue < 0)  // sanity
      fillValue = 0;
    else if (fillValue > 100)
      fillValue = 100;

    // 3.6 degrees per percent, starting from the top: 25 percent draws a 90 degree wedge.
    canvas.drawArc(oval, startValue, fillValue * 3.6f, true, paint);
  }

  /**
   * Sets the fill directly; any pending shift is still added on the next draw.
   */
  public void setFillValue(int value) {
    fillValue = value;
  }

  /**
   * Shift value will be added to current fillValue.
   * So this can also be used to manually set diff between old value and new value, but
   * not absolute value
   * @param value angle between current value and new value
   */
  public void setShiftValue(int value) {
    shiftFillValue = value;
  }

  public int getFillValue() {
    return fillValue;
  }

  /**
   * Takes a colour resource id and resolves it through the view's resources.
   */
  public final void setColor(int colorId) {
    colorRes = getContext().getResources().getColor(colorId);
    paint.setColor(colorRes);
    forceLayout();
  }

  /**
   * Use raw color id
   * @param colorId actual color from getContext().getResources().getColor(R.color.))
   */
  public final void setRawColor(int colorId) {
    colorRes = colorId;
    paint.setColor(colorId);
    forceLayout();
  }
}
