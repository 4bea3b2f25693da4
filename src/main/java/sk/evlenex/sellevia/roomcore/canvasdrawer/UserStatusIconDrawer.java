/*
 * Static helpers that draw small user-status badges onto a Canvas at (x, y), sizing every shape in
 * dp by multiplying by density. Each method reuses the caller's Paint and changes its style,
 * colour and stroke width without restoring them. The offline and chatting badges also reset the
 * Paint's flags. A later call sees whatever state the previous call left behind.
 */
package sk.evlenex.sellevia.roomcore.canvasdrawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class UserStatusIconDrawer {

    /**
     * Draws an online badge as two concentric circles: a white one with a 13dp radius, then one in
     * sexColor with a 10dp radius, leaving a 3dp white ring.
     */
    public static void drawOnlineStatusIcon(Paint outlineSquarePaint, Canvas canvas, float density, int x, int y, int sexColor) {
        //Draw online user status
        int roomStatusIconWidth = (int) (13*  density);

        outlineSquarePaint.setStyle(Paint.Style.FILL);
        outlineSquarePaint.setColor(Color.WHITE);

        // The width is truncated to int and halved by integer division. At density 2 the width is
        // 26, so the centre is (x+13, y+13), the outer radius is 26 and the inner radius is 20.
        canvas.drawCircle(x + roomStatusIconWidth / 2, y + roomStatusIconWidth / 2, roomStatusIconWidth, outlineSquarePaint);
        outlineSquarePaint.setColor(sexColor);
        canvas.drawCircle(x + roomStatusIconWidth / 2, y + roomStatusIconWidth / 2, (int) (10* density), outlineSquarePaint);
    }

    public static void drawOfflineStatusIcon(Paint outlineSquarePaint, Canvas canvas, float density, int x, int y) {
        // setFlags replaces every flag already on the Paint, so the setters that follow switch on
        // only anti-aliasing, dither and bitmap filtering.
        outlineSquarePaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        outlineSquarePaint.setAntiAlias(true);
        outlineSquarePaint.setDither(true);
        outlineSquarePaint.setFilterBitmap(true);

        outlineSquarePaint.setStyle(Paint.Style.FILL);
        outlineSquarePaint.setColor(Color.GRAY);

        float roomStatusIconWidth = 18 * density;
        canvas.drawRect(x, y, x + roomStatusIconWidth,
                y + roomStatusIconWidth, outlineSquarePaint);
        outlineSquarePaint.setStyle(Paint.Style.STROKE);
        outlineSquarePaint.setColor(Color.WHITE);
        // The white stroke is centred on the edge of the gray square, so half of its 2dp width
        // lies outside the 18dp square.
        outlineSquarePaint.setStrokeWidth(2 * density);
        canvas.drawRect(x, y, x + roomStatusIconWidth, y
                + roomStatusIconWidth, outlineSquarePaint);
    }


    public static void drawChattingStatusIcon(Paint outlineSquarePaint, Canvas canvas, float density, int x, int y, int sexColor) {
        outlineSquarePaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        outlineSquarePaint.setAntiAlias(true);
        outlineSquarePaint.setDither(true);
        outlineSquarePaint.setFilterBitmap(true);

        // bubble body
        outlineSquarePaint.setStyle(Paint.Style.FILL);
        outlineSquarePaint.setColor(sexColor);

        canvas.drawRect(x, y, x + 22 * density,
                y + 16 * density, outlineSquarePaint);
        outlineSquarePaint.setStyle(Paint.Style.STROKE);
        outlineSquarePaint.setColor(Color.WHITE);
        outlineSquarePaint.setStrokeWidth(2 * density);
        canvas.drawRect(x, y, x + 22 * density,
                y + 16 * density, outlineSquarePaint);

        // bubble tail
        outlineSquarePaint.setStyle(Paint.Style.FILL);
        outlineSquarePaint.setColor(sexColor);

        Path fillPath = new Path();
        fillPath.setFillType(Path.FillType.EVEN_ODD);

        // The tail triangle starts at 13dp, inside the 16dp-high body. Its fill is drawn after the
        // body's outline, so it covers the white bottom edge between 10dp and 18dp and joins the
        // tail to the bubble.
        fillPath.moveTo(x + 10 * density , y + 13 * density);
        fillPath.lineTo(x + 18 * density , y + 13 * density);

        fillPath.lineTo(x + 10 * density , y + 26 * density);

        fillPath.lineTo(x + 10 * density , y + 13 * density);
        fillPath.close();

        canvas.drawPath(fillPath, outlineSquarePaint);


        Path outlinePath = new Path();
        outlineSquarePaint.setStyle(Paint.Style.STROKE);
        outlineSquarePaint.setColor(Color.WHITE);
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        // Only the tail's left edge and its diagonal are stroked, so no white line crosses where
        // the tail meets the body.
        outlinePath.moveTo(x + 10 * density , y + 15 * density);
        outlinePath.lineTo(x + 10 * density , y + 25 * density);
        outlinePath.moveTo(x + 10 * density , y + 25 * density);
        outlinePath.lineTo(x + 18* density ,y + 16 * density);
        outlinePath.close();
        outlineSquarePaint.setStrokeWidth(2 * density);
        canvas.drawPath(outlinePath, outlineSquarePaint);

    }
}
