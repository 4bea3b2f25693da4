/*
 * Wraps the done button, an optional cancel button and a progress view of an action bar, keeping
 * their labels, text colors, icon tints and dimmed look in step. The shorter constructor leaves
 * both cancel fields null, so the cancel setters skip their work and getCancelView returns null.
 * Labels given as resource ids are upper-cased when a Resources object was supplied. showProgress
 * swaps the done label for the progress view, and hideProgress swaps it back.
 */
package eu.inloop.android.util.cab;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import eu.inloop.android.util.utils.UIUtils;

public final class CAB {
    /**
     * A title id equal to this value means no label is applied, so the text set in the layout
     * stays as it is.
     */
    public static final int INVALID_TITLE = 0;

    private final View mDoneView;
    private final TextView mDoneText;
    private final View mProgress;

    private final View mCancelView;
    private final TextView mCancelText;

    private final Resources mRes;

    public CAB(int done, Resources res, View doneView, TextView doneText, View progress) {
        mDoneView = doneView;
        mDoneText = doneText;
        mProgress = progress;
        mCancelView = null;
        mCancelText = null;
        mRes = res;

        // Both checks are needed: without res the id cannot be resolved here, so the done text is
        // left unchanged.
        if (done != INVALID_TITLE && res != null) {
            mDoneText.setText(res.getString(done).toUpperCase());
        }
    }

    public CAB(int done,
               int cancel,
               Resources res,
               View doneView,
               TextView doneText,
               View progress,
               View cancelView,
               TextView cancelText) {
        mDoneView = doneView;
        mDoneText = doneText;
        mProgress = progress;
        mCancelView = cancelView;
        mCancelText = cancelText;
        mRes = res;

        if (done != INVALID_TITLE && res != null) {
            mDoneText.setText(res.getString(done).toUpperCase());
        }

        if (cancel != INVALID_TITLE && res != null) {
            mCancelText.setText(res.getString(cancel).toUpperCase());
        }
    }

    public void setIconColor(int color) {
        // getCompoundDrawables returns four slots (left, top, right, bottom) and empty slots are
        // null, hence the check; SRC_IN paints the color only where the icon has pixels, keeping
        // its shape.
        for (Drawable icon : mDoneText.getCompoundDrawables()) {
            if (icon != null) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        if (mCancelText != null) {
            for (Drawable icon : mCancelText.getCompoundDrawables()) {
                if (icon != null) {
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    public void setTextColor(int color) {
        mDoneText.setTextColor(color);
        if (mCancelText != null) {
            mCancelText.setTextColor(color);
        }
    }

    public void hideCancelIcon() {
        if (mCancelText != null) {
            // Zero ids clear all four drawables, and the padding is reset so the text is not
            // shifted by the gap that was kept for the icon.
            mCancelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mCancelText.setCompoundDrawablePadding(0);
        }
    }

    public void hideDoneIcon() {
        mDoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mDoneText.setCompoundDrawablePadding(0);
    }

    public void setCancelTextAndIconColor(int color) {
        if (mCancelText != null) {
            mCancelText.setTextColor(color);
            for (Drawable icon : mCancelText.getCompoundDrawables()) {
                if (icon != null) {
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    public void setDoneTextAndIconColor(int color) {
        mDoneText.setTextColor(color);
        for (Drawable icon : mDoneText.getCompoundDrawables()) {
            if (icon != null) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * With resources the label goes through setButtonText and is upper-cased; without them the
     * text is set straight from the id, not upper-cased, and the drawable padding is left as it
     * was.
     */
    public void setDoneText(int resId) {
        if (mRes != null) {
            setButtonText(mDoneText, mRes.getString(resId).toUpperCase());
        } else {
            mDoneText.setText(resId);
        }
    }

    public void setCancelText(int resId) {
        if (mCancelText != null) {
            if (mRes != null) {
                setButtonText(mCancelText, mRes.getString(resId).toUpperCase());
            } else {
                mCancelText.setText(resId);
            }
        }
    }

    public void setDoneText(CharSequence text) {
        setButtonText(mDoneText, text);
    }

    public void setCancelText(CharSequence text) {
        if (mCancelText != null) {
            setButtonText(mCancelText, text);
        }
    }

    /**
     * Null or empty text clears the label and drops the icon gap so an icon-only button sits
     * centered; otherwise an 8 dp gap separates icon and text, and "save" is shown as "SAVE".
     */
    private void setButtonText(TextView view, CharSequence text) {
        if (text == null || text.length() == 0) {
            view.setCompoundDrawablePadding(0);
            view.setText(null);
        } else {
            view.setCompoundDrawablePadding(UIUtils.getPxFromDpi(view.getContext(), 8));
            view.setText(text.toString().toUpperCase());
        }
    }

    public void setDoneEnabled(boolean enabled) {
        // Only the alpha changes, to 0.5 when disabled; the view's enabled state and click
        // listener are not touched.
        UIUtils.setAlpha(mDoneText, enabled ? 1.0f : 0.5f);
    }

    public void setCancelEnabled(boolean enabled) {
        if (mCancelText != null) {
            UIUtils.setAlpha(mCancelText, enabled ? 1.0f : 0.5f);
        }
    }

    public void showProgress(boolean showCancel) {
        mDoneText.setVisibility(View.GONE);
        // The done view is disabled while progress shows so it cannot be pressed again;
        // hideProgress enables it again.
        mDoneView.setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);

        // The cancel label is hidden only when showCancel is false; the no-argument overload
        // therefore hides it.
        if (mCancelText != null && !showCancel) {
            mCancelText.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        showProgress(false);
    }

    public void hideProgress() {
        mDoneText.setVisibility(View.VISIBLE);
        mDoneView.setEnabled(true);
        mProgress.setVisibility(View.GONE);

        // The cancel label is made visible again whether or not showProgress hid it.
        if (mCancelText != null) {
            mCancelText.setVisibility(View.VISIBLE);
        }
    }

    public View getDoneView() {
        return mDoneView;
    }

    public View getCancelView() {
        return mCancelView;
    }

    public void setDoneOnClickListener(View.OnClickListener clickListener) {
        mDoneView.setOnClickListener(clickListener);
    }

    public void setCancelOnClickListener(View.OnClickListener clickListener) {
        if (mCancelView != null) {
            mCancelView.setOnClickListener(clickListener);
        }
    }
}
