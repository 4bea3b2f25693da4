/*
 * Crops a bitmap to its centred square and paints that square through a circular mask into a new
 * transparent ARGB_8888 bitmap, as a Picasso transformation; transform records the crop offsets in
 * two fields that key then reports.
 */
package sellevia.azet.sk.plusinfo.module.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

    private int mX;
    private int mY;

    @Override
    public Bitmap transform(Bitmap source) {
        // The square side is the shorter edge: for a 300x200 source, size is 200, mX is
        // (300-200)/2 = 50 and mY is 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        mX = (source.getWidth() - size) / 2;
        mY = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, mX, mY, size, size);
        // Recycle the source only when createBitmap made a copy, because it may return the source
        // itself for a full-size crop.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle(" + "x=" + mX + ",y=" + mY + ")";
    }
}
