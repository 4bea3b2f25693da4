/*
 * Picasso transformation with the same steps as CircleTransformation: it crops the centred square
 * of the source, paints it through a clamped bitmap shader as a circle of radius size/2 onto a new
 * ARGB_8888 bitmap, and recycles the source and the square crop. The offsets stored in mX and mY
 * feed key, so the key reflects the last transformed source.
 */
package sk.evlenex.sellevia.common.transforms;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.squareup.picasso.Transformation;

public class CircleTransformationWithCircleFrame implements Transformation {
    private int mX;
    private int mY;

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        mX = (source.getWidth() - size) / 2;
        mY = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, mX, mY, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(squaredBitmap,
                BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        float r = size / 2f;
        // Drawing the circle with SRC leaves every pixel outside it transparent, since the new
        // bitmap starts empty.
        canvas.drawCircle(r, r, r, paint);

        source.recycle();
        squaredBitmap.recycle();
        return bitmap;
    }

    @Override public String key() {
        return "circle(" + "x=" + mX + ",y=" + mY + ')';
    }
}
