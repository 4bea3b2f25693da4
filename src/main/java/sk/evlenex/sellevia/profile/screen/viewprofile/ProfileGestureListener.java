/*
 * Lets an upward fling on a view expand a sliding-up panel. The constructor registers the listener
 * on the panel, so onPanelStateChanged keeps panelState in step with the panel. onFling expands
 * only from the collapsed state, and all other gestures return false so they pass through.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ProfileGestureListener implements GestureDetector.OnGestureListener, SlidingUpPanelLayout.PanelSlideListener {

    /**
     * Starts as COLLAPSED to match the usual initial panel state until the first state callback
     * arrives.
     */
    private SlidingUpPanelLayout.PanelState panelState = SlidingUpPanelLayout.PanelState.COLLAPSED;
    private SlidingUpPanelLayout slidingPanel;

    public ProfileGestureListener(SlidingUpPanelLayout slidingPanel){
        this.slidingPanel = slidingPanel;
        this.slidingPanel.addPanelSlideListener(this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if(!panelState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)){
            return false;
        }
        // Negative Y velocity means upward, and the threshold is in pixels per second. For
        // example, -1500 expands and consumes the fling, while -800 is ignored. The live panel
        // state is checked too, as well as the tracked one.
        if(velocityY < -1000 && slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)){
            this.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            return true;
        }
        return false;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        panelState = newState;
    }
}
