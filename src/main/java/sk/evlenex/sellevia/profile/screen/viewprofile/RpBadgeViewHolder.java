/*
 * Holds the views of an RP badge: a root, a counter text, a notification dot and a count-dots
 * view. It offers show and hide for each and routes clicks through the root. The owner creates it
 * with already-found views, and the holder never looks them up itself.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile;

import android.view.View;
import android.widget.TextView;

public class RpBadgeViewHolder {
    View root, notifDot, countDots;
    TextView rpCounter;


    public RpBadgeViewHolder(View root, TextView rpCounter, View notifDot, View countDots) {
        this.root = root;
        this.rpCounter = rpCounter;
        this.notifDot = notifDot;
        this.countDots = countDots;
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }

    public void setRpCount(int count){
        // Zero and counts above 99 both clear the text. For example, 5 shows "5" and 120 shows
        // nothing. Negative counts are shown as they are.
        if(count > 99 || count == 0){
            this.rpCounter.setText("");
        }else{
            this.rpCounter.setText(String.valueOf(count));
        }

    }

    public void showNotificationDot(){
        this.notifDot.setVisibility(View.VISIBLE);
    }

    public void hideNotificationDot(){
        this.notifDot.setVisibility(View.GONE);
    }

    public void showCountDots(){
        this.countDots.setVisibility(View.VISIBLE);
    }

    public void hideCountDots(){
        this.countDots.setVisibility(View.GONE);
    }

    public void setClickAction(View.OnClickListener action){
        // The click goes on the root, so the whole badge is one tap target.
        this.root.setOnClickListener(action);
    }
}
