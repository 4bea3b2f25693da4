/*
 * Turns a numeric API error code into a short toast on the held activity and reports whether the
 * call succeeded. Only code 0 returns true. Codes 204, 203 and 402 each post a fixed toast to the
 * UI thread with runOnUiThread and return false at once, without waiting for the toast. Any other
 * code returns false and shows nothing.
 */
package sk.evlenex.sellevia.roomcore.network.emitter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class HandlerError {
    /**
     * Used both to reach the UI thread and to get the application context for each toast.
     */
    Activity activity;
    public HandlerError(Activity activity){
        this.activity = activity;
    }

    /**
     * Obsluzime ziskane API errory
     * @param number error number
     * @param blocked cas do kedy plati zakaz vstupu, alebo "false" pre sukromnu miestnost
     * @return true ak nenastala chyba, inak false
     */
    public boolean handleError(int number, String blocked){
        // This check comes before the switch, so with a null activity even code 0 returns false.
        if (this.activity == null) return false;
        switch (number){
            case 0:{
                //toto neni error, toto je api pekne spravanie
                return true;
            }

            // ENTER ROOM
            case 204: {
                this.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(this.activity.getApplicationContext(),
                            "Nepodarilo sa vst\u00fapi\u0165 do miestnosti.", Toast.LENGTH_SHORT);
                    toast.show();
                });
                return false;
            }
            case 203: {
                this.activity.runOnUiThread(() -> {
                    String message = "Nepovolen\u00fd vstup do s\u00fakromnej miestnosti";
                    // Only the exact string "false" selects the private-room message. Any other
                    // value, including empty or null, is appended to the other message, so "X"
                    // gives a text ending in X.
                    if (!"false".equals(blocked)){
                        message = "Zak\u00e1zan\u00fd pr\u00edstup do miestnosti plat\u00ed do " + blocked;
                    }
                    Toast toast = Toast.makeText(this.activity.getApplicationContext(),
                            message, Toast.LENGTH_SHORT);
                    // getView can return null for a text toast, so the text is centred only when
                    // the default view and its message TextView both exist.
                    if (toast.getView() != null) {
                        TextView messageNotify = ((TextView)toast.getView().findViewById(android.R.id.message));
                        if (messageNotify != null){
                            messageNotify.setGravity(Gravity.CENTER);
                        }
                    }
                    toast.show();
                });
                return false;
            }
            case 402: {
                this.activity.runOnUiThread(() -> {
                    Toast toast = Toast.makeText(this.activity.getApplicationContext(),
                            "Nepodarilo sa odosla\u0165 spr\u00e1vu", Toast.LENGTH_SHORT);
                    toast.show();
                });
                return false;
            }

            default:{
                return false;
            }
        }
    }
}
