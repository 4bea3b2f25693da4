/*
 * Draws five bubble bitmaps in a pull-to-refresh header. While dragging, each bubble's y comes
 * from the drag percent and its own lift. While refreshing, each bubble bounces by a fixed step
 * per draw around its last dragged y. Sizes and bubbles are built only once the parent reports a
 * width, through a posted runnable, and draw returns early until then. start runs an endless
 * animation on the parent whose ticks call invalidateSelf, which produces the repeated draws; stop
 * clears that animation and zeroes the percent.
 */
package sk.evlenex.sellevia.pulltorefresh.refresh_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import sk.evlenex.sellevia.pulltorefresh.PullToRefreshView;
import sk.evlenex.sellevia.pulltorefresh.R;
import sk.evlenex.sellevia.pulltorefresh.util.Utils;

public class SelleviaRefreshView extends BaseRefreshView implements Animatable {

    private static final String DEBUG_TAG = SelleviaRefreshView.class.getName();

    private static final float SCALE_START_PERCENT = 0.5f;

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private Animation animation;

    private float percent;

    private float rotate = 0f;

    private PullToRefreshView parent;
    private Matrix matrix;

    private LayoutInflater inflater;
    private int screenWidth;
    private int screenHeight;
    /**
     * Filled by createBubbles. draw reads all five, which is safe only after screenWidth is set,
     * because both happen together in initiateDimens.
     */
    private Bubble[] bubbles = new Bubble[5];
    private float center = 0;
    private float spaceDivider = 0;
    private float bubbleTopOffset = 0;
    private float bubbleHalfSize = 0;
    /**
     * Starts at the parent's total drag distance and accumulates offsetTopAndBottom deltas. draw
     * translates by top and drawBubbles subtracts top, so on screen only the clip bottom (top +
     * drag distance) follows it.
     */
    private int top;
    private boolean isRefreshing = false;

    /**
     * Pixels moved per draw while bouncing; maxY is the half-range around startY.
     */
    private static final float velocityY=9;
    private static final float maxY=50;

    public SelleviaRefreshView(Context context, final PullToRefreshView parent) {
        super(context, parent);
        this.parent = parent;
        this.matrix = new Matrix();
        this.inflater = LayoutInflater.from(context);

        setupAnimations();

        parent.post(new Runnable() {
            @Override
            public void run() {
                initiateDimens(parent.getWidth(), parent.getHeight());
            }
        });


    }

    public void initiateDimens(int width, int height) {
        // Returns when the width is zero or negative. An unchanged width is a no-op, even if the
        // height changed.
        if (width <= 0) return;
        if (width != this.screenWidth) {
            this.screenWidth = width;
            this.screenHeight = height;
            this.top=parent.getTotalDragDistance();
            // Integer division: a width of 1081 gives 540.
            center = screenWidth / 2;
            spaceDivider = Utils.convertDpToPixel(getContext(), 40);
            bubbleTopOffset = Utils.convertDpToPixel(getContext(), 15);
            bubbleHalfSize = Utils.convertDpToPixel(getContext(), 30);

            // Must follow the dp conversions, because addBubbleOffset reads center, spaceDivider
            // and bubbleTopOffset.
            createBubbles(getContext());


        }

    }

    private void createBubbles(Context context) {
        for (int i = 0; i < 5; i++) {
            Bubble bubble = new Bubble();
            bubble.setCenter(screenWidth / 2);
            // Replaced by addBubbleOffset two lines below.
            bubble.setBubbleInitTopOffset(screenHeight);
            bubble.setBubbleFinalTopOffset(top/2);
            addBubbleImage(context, bubble, i);
            addBubbleOffset(context, bubble, i);
            bubbles[i] = bubble;

        }
    }

    private void addBubbleImage(Context context, Bubble bubble, int i) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        switch (i) {
            case 0:
                bubble.setImage(getBitmap(R.drawable.bubble_blue,
                        context));
                break;
            case 1:
                bubble.setImage(getBitmap(R.drawable.bubble_green,
                        context));
                break;
            case 2:
                bubble.setImage(getBitmap(R.drawable.bubble_red,
                        context));
                break;
            case 3:
                bubble.setImage(getBitmap(R.drawable.bubble_yellow,
                        context));
                break;
            case 4:
                bubble.setImage(getBitmap(R.drawable.bubble_blue,
                        context));
                break;
        }

    }

    private Bitmap getBitmap(int id, Context context) {
        Drawable drawable = context.getResources().getDrawable(id);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void addBubbleOffset(Context context, Bubble bubble, int i) {

        // Bubble i gets a lift of (4 - i) * bubbleTopOffset minus half the drag distance, and a
        // left edge at center + (i - 2) * spaceDivider. With 45 px steps and a 300 px drag
        // distance, bubble 0 gets 180 - 150 = 30 and bubble 4 gets -150.
        int offsetTop=parent.getTotalDragDistance()/2;
        switch (i) {
            case 0:
                bubble.setBubbleInitTopOffset(bubbleTopOffset * 4- offsetTop);
                bubble.setLeftOffset(center - 2 * spaceDivider);
                break;
            case 1:
                bubble.setBubbleInitTopOffset(bubbleTopOffset * 3- offsetTop);
                bubble.setLeftOffset(center - spaceDivider);
                break;
            case 2:
                bubble.setBubbleInitTopOffset(bubbleTopOffset * 2- offsetTop);
                bubble.setLeftOffset(center);
                break;
            case 3:
                bubble.setBubbleInitTopOffset(bubbleTopOffset * 1- offsetTop);
                bubble.setLeftOffset(center + spaceDivider);
                break;
            case 4:
                bubble.setBubbleInitTopOffset(0-offsetTop);
                bubble.setLeftOffset(center + 2 * spaceDivider);
                break;

        }
    }


    @Override
    public void setPercent(final float percent, final boolean invalidate) {
        // Only stores the value; the invalidate flag is not used, and the new percent appears on
        // the next draw.
        this.percent = percent;
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        this.top+=offset;

        invalidateSelf();
    }


    @Override
    public void start() {
        // Resets so that each start runs from time zero.
        animation.reset();

        isRefreshing = true;
        parent.startAnimation(animation);
    }

    @Override
    public void stop() {
        parent.clearAnimation();
        isRefreshing = false;
        resetOriginals();
    }

    @Override
    public boolean isRunning() {
        return false;
    }


    public void resetOriginals() {
        // Only the percent is cleared; bubble positions are recomputed on the next non-refreshing
        // draw.
        this.percent = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (screenWidth <= 0) return;
        int saveCount = canvas.save();
        canvas.translate(0, top);

        // The clip is in translated coordinates, so on screen it spans from 0 to top plus the drag
        // distance.
        canvas.clipRect(0, -top, this.screenWidth,
            parent.getTotalDragDistance());

        if (isRefreshing) {
            for (int i = 0; i < bubbles.length; i++) {
                Bubble bubble = bubbles[i];
                drawBubblesJump(i,bubble,canvas);

            }

        } else {
            for (Bubble bubble : bubbles) {
                drawBubbles(bubble, canvas);
            }
        }

        canvas.restoreToCount(saveCount);


    }

    // Even and odd bubbles bounce in opposite phase around their start position.
    private void drawBubblesJump(int i, Bubble bubble, Canvas canvas) {
        // One matrix is shared by all bubbles, so it is reset before each one.
        matrix.reset();
        float deltaY=bubble.getActualY();
        // The direction flips only after a bound is passed. From startY an even bubble steps -9,
        // -18 … -54, then turns at -54 ≤ -50, so the swing slightly overshoots maxY.
        if(i % 2==0){
            if(deltaY<=bubble.getStartY()-maxY){
                bubble.setUp(false);
            }

            if(deltaY>=bubble.getStartY()+maxY){
                bubble.setUp(true);
            }
            if(bubble.isUp()){
                deltaY-=velocityY;
            }else{
                deltaY+=velocityY;
            }
        }else{
            if(deltaY>=bubble.getStartY()+maxY){
                bubble.setUp(false);
            }

            if(deltaY<=bubble.getStartY()-maxY){
                bubble.setUp(true);
            }
            if(!bubble.isUp()){
                deltaY-=velocityY;
            }else{
                deltaY+=velocityY;
            }
        }
        // Stored so that the next draw continues from here.
        bubble.setActualY(deltaY);

        matrix.postTranslate(bubble.getLeftOffset(), deltaY);
        canvas.drawBitmap(bubble.getImage(),matrix,null);
    }

    private void drawBubbles(Bubble bubble, Canvas canvas) {

        matrix.reset();
        // Clamps the magnitude to the range 0 to 1.
        float dragPercent = Math.min(1f, Math.abs(percent));
        // With drag distance D, half size h, lift L and percent p, the on-screen y is D - h/2 - L
        // at p = 0 and D/2 - h/2 at p = 1. For example, with D = 300, h = 90 and L = 30 it moves
        // from 225 to 105, and at full drag all five bubbles line up.
        float offsetTop = (parent.getTotalDragDistance()/2* (1 - dragPercent)) -top
                -(-parent.getTotalDragDistance() / 2+ (bubbleHalfSize / 2) + bubble.getBubbleInitTopOffset() - (bubble.getBubbleInitTopOffset() * dragPercent));
        Log.d(DEBUG_TAG, "offsetY " + offsetTop);
        Log.d(DEBUG_TAG, "drag Percent " + dragPercent);
        Log.d(DEBUG_TAG, "parent totalDragDistance " + parent.getTotalDragDistance());

        // Both values are set so that a bounce starting now centres on this position.
        bubble.setActualY(offsetTop);
        bubble.setStartY(offsetTop);

        matrix.postTranslate(bubble.getLeftOffset(), offsetTop);
        canvas.drawBitmap(bubble.getImage(), matrix, null);

    }


    private void setupAnimations() {
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                setRotate(interpolatedTime);
            }
        };
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        // With a 2 ms duration repeated forever, the animation produces a redraw roughly every
        // frame, so bounce speed is counted per draw, not per unit of time.
        animation.setDuration(2);
    }




    /**
     * The argument is not used; the method only invalidates.
     */
    public void setRotate(float percent) {

        invalidateSelf();
    }


}
