/*
 * Maps a push type to its drawable resources and reshapes sender photos for notification large
 * icons. getSmallIcon and getBigIcon are plain switches over the type constants of
 * SelleviaPushBuilder, and each has a fallback for types it does not list. round and blur draw or
 * scale into bitmaps built from their arguments alone. No state is kept between calls, so the
 * methods can be used in any order.
 */
package sk.evlenex.sellevia.newpokec.push.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.DrawableRes;

import sk.evlenex.sellevia.newpokec.push.SelleviaPushBuilder;
import sk.sellevia.R;

/**
 * Icons of a notification: the status-bar icon and the large icon by push type, and the round or
 * blurred sender photo.
 */
public final class PushIconUtil {

    private PushIconUtil() {
    }

    /**
     * The status-bar icon for a push type. RP and RP_NEW share one icon, and so do the two meeting
     * types.
     */
    @DrawableRes
    public static int getSmallIcon(int type) {
        switch (type) {
            case SelleviaPushBuilder.RP:
            case SelleviaPushBuilder.RP_NEW:
                return R.drawable.ic_notification_rp_small;
            case SelleviaPushBuilder.FRIEND:
                return R.drawable.ic_notification_online_small;
            case SelleviaPushBuilder.VISITOR:
                return R.drawable.ic_notification_visit_profile_small;
            case SelleviaPushBuilder.EMAIL:
                return R.drawable.ic_notification_email_small;
            case SelleviaPushBuilder.MEETING_MATCH:
            case SelleviaPushBuilder.MEETING_INTEREST:
                return R.drawable.ic_notification_meeting_small;
            default:
                // Any other type, including values no case lists, gets the generic white app icon.
                return R.drawable.ic_sellevia_notif_icon_white;
        }
    }

    /**
     * The large icon of a type's group summary.
     */
    @DrawableRes
    public static int getBigIcon(int type) {
        switch (type) {
            case SelleviaPushBuilder.FRIEND:
                return R.drawable.notification_priatel_li;
            case SelleviaPushBuilder.VISITOR:
                return R.drawable.notification_videlprofil_li;
            case SelleviaPushBuilder.EMAIL:
                return R.drawable.notification_email_li;
            case SelleviaPushBuilder.MEETING_MATCH:
            case SelleviaPushBuilder.MEETING_INTEREST:
                return R.drawable.notification_stretko_li;
            default:
                // RP, RP_NEW and every unlisted type land here, so the RP picture is also the
                // fallback.
                return R.drawable.notification_rp_li;
        }
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap round(Bitmap bitmap) {
        // The side of the square output is the shorter edge, so a 200x300 photo gives a 200x200
        // result.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so that the square window sits in the middle of the longer edge. For
        // 200x300 the image moves up by 50 pixels, which crops 50 from the top and 50 from the
        // bottom.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only pixels inside the circle are painted. The corners keep the fully transparent colour
        // that a new ARGB_8888 bitmap starts with.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * Blurs by scaling down by the radius and back up with filtering, so no detail smaller than
     * about radius / 2 pixels stays.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The reduced side is width * 2 / radius in integer division, raised to at least 1. A
        // width of 400 with radius 20 gives 40 pixels, which are then scaled back up to 400.
        // radius must be above zero, or the division throws.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width * 2 / radius), Math.max(1, height * 2 / radius), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
