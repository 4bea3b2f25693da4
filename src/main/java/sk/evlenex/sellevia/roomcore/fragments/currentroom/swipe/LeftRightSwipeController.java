/*
 * Drives a two-way swipe on message rows: a left drag of 250 px or more arms the warning action, a
 * right drag of 250 px or more arms reply-to, and the action fires when the finger lifts.
 * onChildDraw moves the row, records the exposed side in buttonShowedState and swaps the
 * RecyclerView's single touch listener. That listener calls SwipeControllerActions and sets
 * swipeBack, which convertToAbsoluteDirection reads to report no swipe direction for the release.
 * onDraw paints both buttons beside the row held in currentItemViewHolder, and auto-scroll is
 * paused while a row is off-centre.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import sk.evlenex.sellevia.roomcore.adapter.viewholder.MessageViewholder;

public class LeftRightSwipeController extends ItemTouchHelperExp.Callback {
    private boolean swipeBack = false;
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    /**
     * Drag distance in pixels that arms an action; drawButtons also gets it as dX for the warning
     * button.
     */
    private static final float buttonWidth = 250f;
    /**
     * Last drawn rectangles of the two buttons, kept only while buttonShowedState is
     * RIGHT_VISIBLE, otherwise null.
     */
    private RectF warningButtonInstance = null;
    private RectF replyButtonInstance = null;
    /**
     * Row being dragged; set by onChildDraw, cleared when dX is 0 or clearView runs, and onDraw
     * draws nothing while it is null.
     */
    private RecyclerView.ViewHolder currentItemViewHolder = null;
    private ButtonWrapper warningButton;
    private ButtonWrapper replyToButton;
    private int direction = -1;
    private float radius;
    private float yTextPosition;

    private SwipeControllerActions buttonsActions;

    public LeftRightSwipeController(SwipeControllerActions buttonsActions, ButtonWrapper warningButton,
                                    ButtonWrapper replyToButton, double density) {
        this.buttonsActions = buttonsActions;
        this.warningButton = warningButton;
        this.replyToButton = replyToButton;
        // Converts 18 and 22 density-independent units to pixels, adding 0.5 although the result
        // stays a float; at density 2.0 radius is 36.5 and yTextPosition 44.5.
        this.radius = (float) (18 * density + 0.5);
        this.yTextPosition = (float) (22 * density + 0.5);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Chat bot messages get no drag or swipe flags, so they can't be swiped; every other row
        // swipes either way and none can be dragged.
        if (viewHolder instanceof MessageViewholder && ((MessageViewholder) viewHolder).isChatBotMessage()) {
            return makeMovementFlags(0, 0);
        } else {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Reordering isn't supported, so dragging over another row never moves it.
        return false;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // swipeBack is set by the touch listeners on finger up or cancel; while it is set, 0 is
        // returned so no direction counts for the release, and the flag stays true only while a
        // button side is still marked shown.
        if (swipeBack) {
            swipeBack = (buttonShowedState != ButtonsState.GONE);
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Log.d("SwipeController", " onChildDraw");

        // dX of 0 means the row is back in place, so auto-scroll resumes and onDraw stops drawing;
        // any other offset pauses auto-scroll and moves the row by hand.
        if (dX == 0) {
            buttonsActions.enableMessageAutoScroll(true);
            this.buttonShowedState = ButtonsState.GONE;
            this.currentItemViewHolder = null;
        } else {
            // RIGHT_VISIBLE is set here for an offset in either direction; only the threshold
            // check below changes it to LEFT_VISIBLE, for dX of 250 or more.
            this.buttonShowedState = ButtonsState.RIGHT_VISIBLE;
            buttonsActions.enableMessageAutoScroll(false);
            currentItemViewHolder = viewHolder;
            currentItemViewHolder.itemView.setTranslationX(dX);
        }

        // Past the threshold the release listener is armed: dX -260 arms warning, dX 260 arms
        // reply-to, while dX -120 or 120 falls through to the plain listener. Each frame re-arms,
        // because setOnTouchListener replaces the previous listener.
        if (dX <= -buttonWidth) {
            buttonShowedState = ButtonsState.RIGHT_VISIBLE;
            setTouchDownListener(c, recyclerView, viewHolder, dX, dY, actionState, false);
            return;
        } else if (dX >= buttonWidth) {
            buttonShowedState = ButtonsState.LEFT_VISIBLE;
            setTouchDownListener(c, recyclerView, viewHolder, dX, dY, actionState, false);
            return;
        }

        // Below the threshold a listener that only flags the release replaces any armed one, so
        // releasing there triggers no action.
        recyclerView.setOnTouchListener((v, event) -> {
            swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL ||
                    event.getAction() == MotionEvent.ACTION_UP;
            return false;
        });
    }

    /**
     * Installs a one-shot listener: on finger up or cancel it swaps itself for a no-op, sets
     * swipeBack, then fires reply-to for LEFT_VISIBLE or warning for RIGHT_VISIBLE with the row's
     * adapter position. Returning false leaves the event to RecyclerView, so the swipe helper
     * still sees the release.
     */
    private void setTouchDownListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        Log.d("touchListener", "setTouchDownListener");

        recyclerView.setOnTouchListener((v, event) -> {

            Log.d("touchListener", "event setTouchDownListener");
            Log.d("touchListener", "event setTouchDownListener");
            if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_UP) {

                // Disarming before the action runs means a later up event can't fire a second
                // action.
                recyclerView.setOnTouchListener((v1, event1) -> false);
                swipeBack = true;
                if (buttonShowedState == ButtonsState.LEFT_VISIBLE)
                    buttonsActions.onReplyToClicked(viewHolder.getAdapterPosition());
                if (buttonShowedState == ButtonsState.RIGHT_VISIBLE)
                    buttonsActions.onWarningClicked(viewHolder.getAdapterPosition());

                // State is reset only after the checks above, which need the side that was armed.
                buttonShowedState = ButtonsState.GONE;
                buttonsActions.enableMessageAutoScroll(true);

            }
            return false;
        });
    }

    private void setTouchUpListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        Log.d("touchListener", "setTouchUpListener");
        recyclerView.setOnTouchListener((v, event) -> {
            Log.d("touchListener", "event setTouchUpListener");

            if (event.getAction() == MotionEvent.ACTION_UP) {
                recyclerView.setOnTouchListener((v1, event1) -> false);
                if (buttonShowedState == ButtonsState.LEFT_VISIBLE)
                    buttonsActions.onWarningClicked(viewHolder.getAdapterPosition());
                if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                    clearView(recyclerView, viewHolder);
                    buttonsActions.onWarningClicked(viewHolder.getAdapterPosition());
                }

                buttonShowedState = ButtonsState.GONE;
                buttonsActions.enableMessageAutoScroll(true);
            }
            return false;
        });
    }

    /**
     * Builds one button rectangle from the row's bounds and draws label, circle and icon into it,
     * in that order, sharing one Paint whose colour each step sets. With otherSide the rectangle
     * is anchored at x 0, otherwise at the row's right edge. For reply-to (dX 0, padding 175,
     * otherSide) the left bound is 0-(-20-175)=195 and the right is 175, so centre x is 185; for
     * warning (dX 250, padding -25) it spans right-255 to right-25, centre right-140. The top sits
     * 10 px above the row.
     */
    private void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder, ButtonWrapper buttonWrapper, float dX, int padding, boolean otherSide) {
        float buttonWidthWithoutPadding = (dX - 20) - padding;


        View itemView = viewHolder.itemView;
        Paint p = new Paint();

        int left;
        if (!otherSide) {
            left = itemView.getRight();
        } else {
            left = 0;
        }
        RectF leftButton = new RectF(left - buttonWidthWithoutPadding,
                itemView.getTop() - 10,
                left + padding,
                itemView.getBottom());
        drawText(buttonWrapper.text, c, leftButton, p, buttonWrapper);
        drawCircle(c, leftButton, p, buttonWrapper);
        drawIcon(c, leftButton, p, buttonWrapper);
        // Each rectangle is recorded by id only in RIGHT_VISIBLE; otherwise it is reset to null so
        // no stale bounds remain.
        if (buttonWrapper.id.equals("warning")) {
            warningButtonInstance = null;
            if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                warningButtonInstance = leftButton;
            }
        }
        if (buttonWrapper.id.equals("replyTo")) {
            replyButtonInstance = null;
            if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                replyButtonInstance = leftButton;
            }
        }
    }

    /**
     * Rasterizes the drawable at its intrinsic size on every call; Bitmap.createBitmap throws if
     * that width or height isn't positive, so icons need an intrinsic size. Offsets of 30 and 15
     * put the icon's centre on the circle's centre.
     */
    private void drawIcon(Canvas c, RectF button, Paint p, ButtonWrapper buttonWrapper) {
        Bitmap bitmap = Bitmap.createBitmap(buttonWrapper.icon.getIntrinsicWidth(), buttonWrapper.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        buttonWrapper.icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        buttonWrapper.icon.draw(canvas);
        p.setColor(buttonWrapper.textColor);
        c.drawBitmap(bitmap, button.centerX() - (bitmap.getWidth() / 2) - 30, button.centerY() - bitmap.getHeight() / 2 - 15, p);
    }

    private void drawCircle(Canvas c, RectF button, Paint p, ButtonWrapper buttonWrapper) {
        p.setColor(buttonWrapper.circle);
        p.setAntiAlias(true);
        // The circle's centre sits 30 px left of and 15 px above the rectangle's centre; drawText
        // and drawIcon use the same horizontal offset.
        c.drawCircle(button.centerX() - 30, button.centerY() - 15, radius, p);
    }

    private void drawText(String text, Canvas c, RectF button, Paint p, ButtonWrapper buttonWrapper) {
        p.setColor(buttonWrapper.textColor);
        p.setAntiAlias(true);
        p.setTextSize(35);
        Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        p.setTypeface(font);

        float textWidth = p.measureText(text);

        // The label is centred on the circle's x, with its baseline yTextPosition plus 17.5 px
        // below the rectangle's centre.
        c.drawText(text, button.centerX() - (textWidth / 2) - 30, button.centerY() + yTextPosition + 17.5f, p);

    }

    /**
     * Draws the button layer on the given canvas, only while a row is being dragged: reply-to is
     * anchored at the left edge and warning at the row's right edge.
     */
    public void onDraw(Canvas c) {

        if (currentItemViewHolder != null) {
            drawButtons(c, currentItemViewHolder, replyToButton, 0f, 175, true);
            drawButtons(c, currentItemViewHolder, warningButton, buttonWidth, -25, false);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drops the tracked row after the base cleanup so onDraw stops painting buttons for it.
        super.clearView(recyclerView, viewHolder);
        currentItemViewHolder = null;
    }
}
