/*
 * Turns finger lifts on a view into an on/off toggle that is reported to a
 * CountryCodeActiveListener.
 */
package sk.evlenex.sellevia.verification.screen.phonenumber.listener;

import android.view.MotionEvent;
import android.view.View;

public class CountryCodeClickListener implements View.OnTouchListener {
    boolean isActive = false;
    CountryCodeActiveListener activeListener;

    public CountryCodeClickListener(CountryCodeActiveListener activeListener) {
        this.activeListener = activeListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
     // Only ACTION_UP flips the state and is consumed; other actions return false so the view
     // still handles them. The state starts false, so the first tap reports true.
     if(event.getAction() == MotionEvent.ACTION_UP) {
         isActive = !isActive;
         activeListener.activeCountryCode(isActive);
         return true;
     }
        return false;
    }

    public interface CountryCodeActiveListener {
        void activeCountryCode(boolean isActive);
    }
}
