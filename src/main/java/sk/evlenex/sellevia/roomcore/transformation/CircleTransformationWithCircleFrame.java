/*
 * Crops a Picasso-loaded bitmap to its centered square and draws it as a circle on a new ARGB_8888
 * bitmap. Both the source and the square are recycled only after drawing. The cache key holds just
 * the offsets stored by the last transform call, so a 300x200 source gives "circle(x=50,y=0)".
 */
package sk.evlenex.sellevia.roomcore.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.squareup.picasso.Transformation;

/**
 * Creates circle shaped avatar.
 */
public class CircleTransformationWithCircleFrame implements Transformation {

    private int mX;
    private int mY;

    @Override
    public Bitmap transform(Bitmap source) {
        // The shorter edge sets the square side, and the offsets center the crop. A 200x300 source
        // gives mX 0 and mY 50.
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
        canvas.drawCircle(r, r, r, paint);
        // Recycling waits until the circle is drawn because the shader still reads squaredBitmap.
        // The check stops a second recycle when createBitmap returned the source itself.
        source.recycle();
        if (squaredBitmap != source) {
            squaredBitmap.recycle();
        }
        return bitmap;

    }

    @Override
    public String key() {
        return "circle(x=" + mX + ",y=" + mY + ")";

    }

}
