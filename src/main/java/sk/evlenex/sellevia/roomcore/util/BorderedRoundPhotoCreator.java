/*
 * Draws a white ring on an avatar scaled to sizeAvatar square, then adds a status badge chosen by
 * the user's online state, and returns the new bitmap. getPosition gives the badge offset from the
 * center. UserStatusIconDrawer draws the badge with the shared paint, using the screen density as
 * scale.
 */
package sk.evlenex.sellevia.roomcore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.canvasdrawer.UserStatusIconDrawer;
import sk.evlenex.sellevia.roomcore.model.UserOnlineStatus;

public class BorderedRoundPhotoCreator {

    /**
     * Returns an offset of length cx from the center at a fixed angle, cut to whole pixels.
     * Callers subtract it from the center to place the badge.
     */
    public static Point getPosition(int cx) {
        double angle = 40;
        float x = (float) (cx * Math.sin(angle));
        float y = (float) (cx * Math.cos(angle));

        Point point = new Point();
        point.set((int) x, (int) y);

        return point;
    }

    public static Bitmap drawBorderAndStatusToPhoto(Bitmap bitmap, int sizeAvatar, Context context, UserOnlineStatus status){
        // copy gives a mutable ARGB_8888 duplicate, so the drawing below never touches the
        // caller's bitmap.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap = Bitmap.createScaledBitmap(bitmap, sizeAvatar, sizeAvatar, true);
        Canvas canvas = new Canvas(bitmap);
        float center = sizeAvatar / 2.0f;

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(7);
        // The 7-pixel stroke is centered on the path, so the radius is pulled in by 3.2. With
        // sizeAvatar 100 the ring sits at radius 46.8 and its outer edge at 50.3.
        canvas.drawCircle(center, center, center - 3.2f, paint);

        int cx = sizeAvatar/2;
        Point pos = BorderedRoundPhotoCreator.getPosition(cx);
        float scale = context.getResources().getDisplayMetrics().density;
        // A null status throws NullPointerException here, because switching on an enum reads its
        // ordinal.
        switch (status) {
            case OFFLINE:
                // offline user
                UserStatusIconDrawer.drawOfflineStatusIcon(paint, canvas, scale, cx - pos.x, cx -pos.y);
                break;
            case ONLINE:
                // online
                UserStatusIconDrawer.drawOnlineStatusIcon(paint, canvas, scale, cx - pos.x, cx -pos.y,
                        context.getResources().getColor(R.color.status_on));

                break;
            case CHATTING:
                UserStatusIconDrawer.drawChattingStatusIcon(paint, canvas, scale, cx - pos.x, cx -pos.y,
                        context.getResources().getColor(R.color.status_chat));
                break;
            // Any status not listed above gets the offline badge.
            default:
                // offline user
                UserStatusIconDrawer.drawOfflineStatusIcon(paint, canvas, scale, cx - pos.x, cx -pos.y);
                break;
        }
        return bitmap;
    }

}
