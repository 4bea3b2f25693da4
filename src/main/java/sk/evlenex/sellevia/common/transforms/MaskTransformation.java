/*
 * Picasso transformation that shapes a source bitmap with a mask bitmap obtained from
 * Util.getNinepatch. The mask is built on the first transform call and cached in mMask, so every
 * later source is cut to that first mask's size. The source is stretched to the mask's size and
 * then multiplied by the mask's alpha, and the source is recycled.
 */
package sk.evlenex.sellevia.common.transforms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

import sk.evlenex.sellevia.common.Util;

public class MaskTransformation implements Transformation {
    private final Context mContext;

    private Bitmap mMask;
    final private int mResId;
    final private int mMinWidth;
    final private int mMinHeight;
    final private int mMaxWidth;
    final private int mMaxHeight;
    final private boolean mScaleToHeight;

    public MaskTransformation(Context context, int resId, int width, int height) {
        mContext = context;
        mMask = null;
        mResId = resId;
        mMinWidth = width;
        mMinHeight = height;
        // -1 marks the max sizes as unused, so transform takes the fixed-size branch with
        // mMinWidth and mMinHeight.
        mMaxWidth = -1;
        mMaxHeight = -1;
        mScaleToHeight = false;
    }

    public MaskTransformation(Context context, int resId, int minWidth, int minHeight, int maxWidth, int maxHeight, boolean scaleToHeight) {
        mContext = context;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMask = null;
        mResId = resId;
        mScaleToHeight=scaleToHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (mMask == null) {
            // Example with a 400x300 source and max 250x150: with scaleToHeight, 400/300*150 = 200
            // and min(200, 250) gives width 200; without it, min(400, 250) gives 250. The height
            // is mMaxHeight in both cases.
            if (mMaxWidth != -1 && mMaxHeight != -1) {
                int srcWidth = source.getWidth();
                int srcHeight = source.getHeight();

                int w=mScaleToHeight?Math.min(Math.round((float) srcWidth / srcHeight * mMaxHeight), mMaxWidth):Math.min(srcWidth, mMaxWidth);

                mMask = Util.getNinepatch(mResId, w, mMaxHeight, mContext);
            } else {
                mMask = Util.getNinepatch(mResId, mMinWidth, mMinHeight, mContext);
            }
        }
        Bitmap result = Bitmap.createBitmap(mMask.getWidth(), mMask.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the drawn source only where the mask has alpha, scaling its alpha by the
        // mask's.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, mMask.getWidth(), mMask.getHeight()), null);
        canvas.drawBitmap(mMask, 0f, 0f, paint);

        paint.setXfermode(null);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "mask" + mResId + mMinWidth + mMinHeight + mMaxWidth + mMaxHeight;
    }
}
