/*
 * Drives a left-only swipe: a drag of 500 px or more arms two tap targets, and a later tap inside
 * the warning or reply-to rectangle fires that action. onChildDraw moves the row, updates
 * buttonShowedState and, past the threshold, installs a down listener; on the next press that
 * listener installs an up listener. The up listener hit-tests the release against the rectangles
 * drawButtons stored in warningButtonInstance and replyButtonInstance. onDraw paints both buttons
 * beside currentItemViewHolder, and auto-scroll stays off while the row is displaced.
 */
package sk.evlenex.sellevia.roomcore.fragments.currentroom.swipe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeControllerLeftClickActions extends ItemTouchHelperExp.Callback {
    private boolean swipeBack = false;
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private static final float buttonWidth = 250f;
    private RectF warningButtonInstance = null;
    private RectF replyButtonInstance = null;
    private RecyclerView.ViewHolder currentItemViewHolder = null;
    private SwipeControllerActions buttonsActions = null;
    private ButtonWrapper warningButton;
    private ButtonWrapper replyToButton;
    private Boolean setTouchListener = false;
    private double density;

    public SwipeControllerLeftClickActions(SwipeControllerActions buttonsActions, ButtonWrapper warningButton, ButtonWrapper replyToButton, double density) {
        this.buttonsActions = buttonsActions;
        this.warningButton = warningButton;
        this.replyToButton = replyToButton;
        this.density = density;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only left swipes are allowed, for every row, and there is no drag.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Defers straight to the base with no swipeBack check, so a release is never blocked here.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        Log.d("SwipeController", " onChildDraw");

        // dX of 0 resumes auto-scroll and clears the shown state; any other offset marks
        // RIGHT_VISIBLE and pauses auto-scroll.
        if (dX == 0) {
            buttonsActions.enableMessageAutoScroll(true);
            buttonShowedState = ButtonsState.GONE;
        } else {
            buttonShowedState = ButtonsState.RIGHT_VISIBLE;
            buttonsActions.enableMessageAutoScroll(false);
        }

        // The threshold is twice buttonWidth, so dX -520 arms the tap listeners, while -300
        // installs a no-op listener that disarms any armed one.
        if (dX <= -buttonWidth * 2) {
            setTouchDownListener(c, recyclerView, viewHolder, dX, dY, actionState, false);
        } else {
            recyclerView.setOnTouchListener((v, event) -> false);
        }
        // The row is tracked on every frame, even at dX 0, so onDraw keeps drawing buttons until
        // clearView clears it.
        currentItemViewHolder = viewHolder;
        currentItemViewHolder.itemView.setTranslationX(dX);
    }

    /**
     * First stage of tap detection: on the next ACTION_DOWN it clears RIGHT_VISIBLE and replaces
     * itself with the up listener. Other events are ignored, and every event is passed on by
     * returning false.
     */
    private void setTouchDownListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        Log.d("touchListener", "setTouchDownListener");

        recyclerView.setOnTouchListener((v, event) -> {

            Log.d("touchListener", "event setTouchDownListener");
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                    buttonShowedState = ButtonsState.GONE;
                }
                setTouchUpListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            return false;
        });
    }

    /**
     * Second stage: on ACTION_UP it swaps in a no-op listener, then fires warning or reply-to if
     * the release point lies inside that button's last recorded rectangle, resuming auto-scroll
     * after each hit. A release outside both only disarms.
     */
    private void setTouchUpListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        Log.d("touchListener", "setTouchUpListener");

        recyclerView.setOnTouchListener((v, event)  -> {

            Log.d("touchListener", "event setTouchUpListener");

            if (event.getAction() == MotionEvent.ACTION_UP) {
                recyclerView.setOnTouchListener((v1, event1) -> false);

                // The null checks matter because a rectangle is null whenever the last draw ran
                // while the state wasn't RIGHT_VISIBLE.
                if (buttonsActions != null && warningButtonInstance != null && warningButtonInstance.contains(event.getX(), event.getY())) {
                    buttonsActions.onWarningClicked(viewHolder.getAdapterPosition());
                    buttonsActions.enableMessageAutoScroll(true);
                }
                if (buttonsActions != null && replyButtonInstance != null && replyButtonInstance.contains(event.getX(), event.getY())) {
                    buttonsActions.onReplyToClicked(viewHolder.getAdapterPosition());
                    buttonsActions.enableMessageAutoScroll(true);
                }
            }
            return false;
        });
    }

    /**
     * The rectangle spans right-(230-padding) to right+padding: reply-to with padding 0 covers
     * right-230 to right, centre right-115; warning with -245 covers right-475 to right-245,
     * centre right-360. The top sits 10 px above the row.
     */
    private void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder, ButtonWrapper buttonWrapper, int padding, double density) {

        View itemView = viewHolder.itemView;
        Paint p = new Paint();

        RectF leftButton = new RectF(itemView.getRight() - (230 - padding),
                itemView.getTop() - 10, itemView.getRight() + padding, itemView.getBottom());
        drawText(buttonWrapper.text, c, leftButton, p, buttonWrapper);
        drawCircle(c, leftButton, p, buttonWrapper, density);
        drawIcon(c, leftButton, p, buttonWrapper);
        // Only RIGHT_VISIBLE keeps a rectangle for hit-testing; otherwise it is null and a tap
        // there fires nothing.
        if(buttonWrapper.id.equals("warning"))  {
            warningButtonInstance = null;
            if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                warningButtonInstance = leftButton;
            }
        }
        if(buttonWrapper.id.equals("replyTo"))  {
            replyButtonInstance = null;
            if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                replyButtonInstance = leftButton;
            }
        }
    }
    /**
     * Draws reply-to nearest the right edge and warning further left, only while a row is tracked.
     */
    public void onDraw(Canvas c) {
        if (currentItemViewHolder != null) {
            drawButtons(c, currentItemViewHolder, replyToButton, 0, density);
            drawButtons(c, currentItemViewHolder, warningButton, -245, density);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Stops onDraw from painting buttons for a row the helper has finished with.
        currentItemViewHolder = null;
    }

    /**
     * Renders the drawable at its intrinsic size on each call, centred exactly on the rectangle;
     * Bitmap.createBitmap throws if that size isn't positive.
     */
    private void drawIcon(Canvas c, RectF button, Paint p, ButtonWrapper buttonWrapper) {
        Bitmap bitmap = Bitmap.createBitmap(buttonWrapper.icon.getIntrinsicWidth(), buttonWrapper.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        buttonWrapper.icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        buttonWrapper.icon.draw(canvas);
        p.setColor(buttonWrapper.textColor);
        c.drawBitmap(bitmap, button.centerX() - (bitmap.getWidth()/2), button.centerY() - bitmap.getHeight()/2, p);
    }

    private void drawCircle(Canvas c, RectF button, Paint p, ButtonWrapper buttonWrapper, double density) {
        p.setColor(buttonWrapper.circle);
        p.setAntiAlias(true);
        // Fixed 50 px radius, centred 30 px left of and 15 px above the rectangle's centre.
        c.drawCircle(button.centerX() - 30, button.centerY() - 15,50, p);
    }

    private void drawText(String text, Canvas c, RectF button, Paint p, ButtonWrapper buttonWrapper) {
        p.setColor(buttonWrapper.textColor);
        p.setAntiAlias(true);
        p.setTextSize(35);
        Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        p.setTypeface(font);

        float textWidth = p.measureText(text);

        // The label is centred 30 px left of the rectangle's centre, with its baseline 77.5 px
        // below it (60 plus 17.5).
        c.drawText(text, button.centerX() - (textWidth/2) - 30, button.centerY() + 60 + 17.5f, p);

    }
}
