/*
 * Picasso transformation that crops the centred square of a bitmap and returns it painted as a
 * circle on a new ARGB_8888 bitmap. transform records the crop offsets in mX and mY, and key
 * builds the cache key from them, so the key reflects the most recent transform call.
 */
package sk.evlenex.sellevia.common.transforms;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    private int mX;
    private int mY;

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        // Example: a 300x200 source gives size 200, mX 50 and mY 0, so the crop is centred
        // horizontally and spans the full height.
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
        // SRC copies the shader pixels as they are; everything outside the circle stays
        // transparent because the new bitmap starts empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // Both the crop and the source are recycled because a new bitmap is returned in their
        // place.
        squaredBitmap.recycle();
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle(" + "x=" + mX + ",y=" + mY + ')';
    }
}
