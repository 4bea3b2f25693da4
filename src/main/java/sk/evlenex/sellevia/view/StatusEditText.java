/*
 * Single-line status editor that stores its text when it gains focus and, unless reset is turned
 * off, puts that text back when focus is lost. A text watcher strips line breaks from every edit.
 * The back key is caught before the keyboard handles it; it clears focus and hides the keyboard,
 * which runs the restore through onFocusChanged.
 */
package sk.evlenex.sellevia.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import sk.evlenex.sellevia.common.Util;

/**
 * EditText for status - with auto history
 */
public class StatusEditText extends EditTextForcedAction {

    /**
     * Text stored on focus gain, cleared again on focus loss.
     */
    protected String mPreviousText;
    private boolean mResetText = true;

    public StatusEditText(Context context) {
        super(context);
        addWatcher();
    }

    public StatusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addWatcher();
    }

    public StatusEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addWatcher();
    }
    
    private void addWatcher() {
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // remove line breaks, status stays on a single line
                if (s.toString().contains("\n")) {
                    final String txt = s.toString().replace("\n", "");
                    s.clear();
                    s.append(txt);
                }
            }
        });
    }

    /**
     * When enabled, losing focus restores the text held before the focus was gained.
     * 
     * @param enabled
     */
    public void setTextResetEnabled(boolean enabled) {
        this.mResetText = enabled;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed here so the keyboard does not get it; other keys return false and are
        // handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.clearFocus();
            Util.hideKeyboard(this.getContext(), this);
            return true;
        }

        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.resetText(focused);
    }

    /**
     * Used for setting and deleting prev text
     * 
     * @param focused
     */
    public void resetText(boolean focused) {

        if (!focused) {
            if (this.mResetText) {
                // A null stored text, when focus is lost without an earlier gain, sets empty text.
                this.setText(this.mPreviousText);
            }
            this.mPreviousText = null;
            // After focus loss the cursor goes back to the start of the text.
            this.setSelection(0);
        } else {
            this.mPreviousText = super.getText().toString();
        }

    }

    public String getPreviousText() {
        return this.mPreviousText;
    }

    public void setPreviousText(String text) {
        this.mPreviousText = text;
    }

}
