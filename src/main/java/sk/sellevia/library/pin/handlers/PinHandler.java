/*
 * Decides whether the PIN screen must be shown for a login, and checks entered PINs against a
 * stored Pin. Each Pin is kept as Gson JSON under its trimmed login in the "authPinOwner"
 * preferences. The last unlock times, the failed-try counter and the first-run flag live in
 * "authPin". The Context given to the constructor is cast to PinControll and Lock, and its
 * application context to PinSave, so the host must implement them. checkLock calls loadPin through
 * checkPinExist, which fills the pin and pinExist fields that later calls read.
 */
package sk.sellevia.library.pin.handlers;

import android.content.Context;

import com.google.gson.Gson;

import sk.sellevia.library.pin.Lock;
import sk.sellevia.library.pin.PinControll;
import sk.sellevia.library.pin.PinSave;
import sk.sellevia.library.pin.model.Pin;

public class PinHandler {

    public static final String PREFSOWNER = "authPinOwner";
    private static final String PREFS = "authPin";
    /**
     * After three failures in a row, counted across instances through the persisted tryPine value,
     * checkAndUnlock deletes the PIN.
     */
    private static final int PIN_RETRY_COUNT = 3;
    private Gson gson = new Gson();
    private Pin pin;
    private PrefsHandler prefsHandler;
    private String lastTimePrefs = "LastTime";
    private String tryPinPrefs = "tryPine";
    private String firstRun = "firstRun";
    private Context context;
    private int currentNumberOfTries = 0;
    /**
     * Milliseconds an unlock stays valid: an unlock 5000 ms ago gives 5000 > 4000, so checkLock
     * shows the PIN screen again.
     */
    private long timeThreshold = 4000;
    private boolean pinExist = false;
    private String debugTag = PinHandler.class.getName();

    public PinHandler(Context ctx) {
        this.prefsHandler = new PrefsHandler(ctx);
        context = ctx;
    }

    /**
     * Returns an empty Pin, with login and pin both "", when nothing is stored, and replaces the
     * shared pin field either way; the login must not be null because it is trimmed.
     */
    public Pin loadPin(String azetLogin) {
        String pinString = prefsHandler.loadString(azetLogin.trim(), "", PREFSOWNER);
        if (!"".equals(pinString)) {
            pin = gson.fromJson(pinString, Pin.class);
        } else {
            pin = new Pin();
        }
        return pin;
    }

    /**
     * Lets the host run its own first-start setup, then stores false so that isFirstRun, which
     * defaults to true, reports false from then on.
     */
    public void initFirstRun(){
        ((PinControll)context).initPinFirstStart();
        prefsHandler.savePersistanceBoolean(firstRun,false, PREFS);
    }

    public boolean isFirstRun(){
        return prefsHandler.loadBoolean(firstRun,true, PREFS);
    }

    /**
     * In local mode the Pin is written as JSON under its own login; otherwise storage is handed to
     * the application's PinSave.
     */
    public void savePin(Pin pin,boolean localMode) {
        if (localMode) {
            prefsHandler.savePersistanceString(pin.getAzetLogin(), gson.toJson(pin), PREFSOWNER);
        }else{
            ((PinSave)context.getApplicationContext()).savePin(pin);
        }
    }

    /**
     * Null or empty logins are ignored; the key is "LastTime" plus the trimmed login.
     */
    public void saveLastTime(String azetLogin) {
        if (azetLogin != null && azetLogin.length() != 0) {
            prefsHandler.savePersistanceLong(lastTimePrefs + azetLogin.trim(), System.currentTimeMillis(), PREFS);
        }
    }

    /**
     * Returns the later of the local unlock time and the host's loadOtherLastTime (local 1000,
     * other 2000 gives 2000); a null or empty login gives -1, though the host is still queried.
     */
    public long loadLastTime(String azetLogin) {
        long otherTime = ((PinControll) context).loadOtherLastTime();

        if (azetLogin != null && azetLogin.length() != 0) {
            long localTime = prefsHandler.loadLong(lastTimePrefs + azetLogin.trim(), 0, PREFS);
            if (localTime > otherTime) {
                return localTime;
            } else {
                return otherTime;
            }
        } else {
            return -1;
        }
    }

    public void removePin(String azetLogin) {
        ((PinSave)context.getApplicationContext()).removePin(azetLogin);
    }

    /**
     * Unlike removePin, this only deletes the local JSON entry.
     */
    public void removeLocalPin(String azetLogin){
        prefsHandler.removeString(azetLogin.trim(),PREFSOWNER);
    }

    /**
     * A stored Pin counts only if its login equals the trimmed argument, so the empty Pin from
     * loadPin matches only a blank login; the host's lock flag is set to match.
     */
    private boolean checkPinExist(String azetLogin) {
        loadPin(azetLogin);
        if (( pin != null && pin.getAzetLogin().equals(azetLogin.trim()))) {
            ((Lock)context).setLock(true);
            pinExist = true;
            return true;
        }else{
            ((Lock)context).setLock(false);
            pinExist = false;
            return false;
        }
    }

    public boolean isPinExist(){
        return pinExist;
    }

    public boolean checkLock(String login){
        // returns true when a pin is set and the pin screen had to be shown
        boolean locked = true;
        long  lastTime = loadLastTime(login);

        // The PIN screen is shown when a non-empty PIN that is not the text "null" exists and the
        // last unlock is older than the threshold or lies in the future, as after a clock change.
        if (checkPinExist(login) && !"".equals(pin.getPin()) && !"null".equals(pin.getPin())) {
            if (System.currentTimeMillis() - lastTime > timeThreshold
                    || System.currentTimeMillis() - lastTime < 0) {
                ((Lock)context).showPinActivity(context);
            } else {
                locked = false;
            }
        } else {
            locked = false;
        }
        return locked;
    }

    /**
     * Returns 1 on a match, which records the unlock time and resets the tries. Returns 3 on a
     * failure below the limit and 2 on the third failure, which removes the PIN. Example: a stored
     * count of 1 becomes 2 and gives 3; the next miss makes 3 and gives 2.
     */
    public int checkAndUnlock(Pin currentPin, String enteredPin) {
        int retVal;
        if (currentPin.getPin().equals(enteredPin)) {
            prefsHandler.savePersistanceLong(lastTimePrefs + currentPin.getAzetLogin().trim(), System.currentTimeMillis(),PREFS);
            resetCurrentNumberOfTries();
            retVal = 1;

        } else {
            currentNumberOfTries = (int) prefsHandler.loadLong(tryPinPrefs, 0, PREFS) + 1;
            prefsHandler.savePersistanceLong(tryPinPrefs, currentNumberOfTries,PREFS);
            if (currentNumberOfTries >= PIN_RETRY_COUNT) {
                resetCurrentNumberOfTries();
                removePin(currentPin.getAzetLogin());
                retVal = 2;
            } else {
                retVal = 3;
            }
        }
        return retVal;
    }

    public void resetCurrentNumberOfTries(){
        currentNumberOfTries = 0;
        prefsHandler.savePersistanceLong(tryPinPrefs, 0,PREFS);
    }

    /**
     * Only checkAndUnlock and reset update this value, so a new instance reports 0 even when
     * failures are persisted.
     */
    public int getCurrentNumberOfTries(){
        return currentNumberOfTries;
    }

}
