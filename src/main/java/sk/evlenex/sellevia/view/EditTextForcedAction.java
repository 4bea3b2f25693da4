/*
 * EditText that puts its own IME action id onto the soft keyboard and clears the no-enter-action
 * flag so Enter shows that action. On Back it hides the keyboard and calls lostInputFocus on the
 * RpCurrentFragment found by its class-name tag.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.fragments.RpCurrentFragment;
import sk.evlenex.sellevia.roomcore.common.LostFocusable;

public class EditTextForcedAction extends EditText {

    /**
     * Kept for onKeyPreIme, whose cast requires this context to be an AppCompatActivity.
     */
    private Context context;

    public EditTextForcedAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EditTextForcedAction(Context context) {
        super(context);
        this.context = context;
    }

    public EditTextForcedAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Keep reference of generated InputConnection so we can modify it
        final int action = getImeActionId();
        // Super fills outAttrs first, so the edits below override what the base class wrote.
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Clear the action bits of outAttrs.imeOptions & add new action bits
        if (action != 0) {      //if action is present
            // XOR with its own low byte zeroes the eight action bits and keeps the flags; for
            // example, options 0x06 with action id 4 become 0x04, whereas OR alone would leave
            // 0x06.
            outAttrs.imeOptions ^= (outAttrs.imeOptions & 0x000000FF);
            outAttrs.imeOptions |= (action);
        }
        // Keep imeOptions bits but turn off the no-enter-action flag
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= (~EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        }

        return ic;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when that fragment is found; otherwise false lets Back
            // continue after the keyboard is hidden.
            InputMethodManager mgr = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            mgr.hideSoftInputFromWindow(this.getWindowToken(), 0);
            Fragment frag= ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(RpCurrentFragment.class.getName());
            if (frag instanceof RpCurrentFragment) {
                ((LostFocusable)frag).lostInputFocus();
                return true;
            } else
                return false;
        }
        // No other key is handled here.
        return false;
    }
}
