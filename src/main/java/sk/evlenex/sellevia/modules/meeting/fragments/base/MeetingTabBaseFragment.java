/*
 * Provides the shared error handling for meeting tab fragments: a full-area error placeholder with
 * a retry button, and network-error snackbars. A subclass must call initViews with a layout that
 * includes the placeholder, or a RuntimeException is thrown. toggleErrorPlaceholderVisibility
 * either shows the placeholder with a retry listener or slides it out to the right.
 * showErrorSnackbar picks a plain snackbar or an action snackbar, and keeps the action one in
 * errorSnackbar so that fragmentVisibleToUser can show it again when the tab returns.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.base;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.activity.ProfilActivity;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.theme.ThemeRefresher;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.fragments.BaseFragment;
import sk.sellevia.R;

public abstract class MeetingTabBaseFragment extends BaseFragment {

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected boolean firstTimeShowed = false;

    protected boolean shouldUpdate = false;

    protected View errorPlaceholder;

    protected Snackbar errorSnackbar = null;

    /**
     * Must run before the other helpers. showErrorSnackbar reads errorPlaceholder without checking
     * it for null.
     */
    protected void initViews(View view) {
        errorPlaceholder = view.findViewById(R.id.error_placeholder);
        if (errorPlaceholder == null) {
            throw new RuntimeException("Meeting tab fragments needs to have included @layout/response_error_layout.xml");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getActivity() instanceof ProfilActivity) {
            ((ThemeRefresher) getActivity()).setDefaultTheme();
        }
        return view;
    }

    /**
     * Does nothing here. Subclasses override it to react to notification updates.
     */
    public void updateBadge(NotificationUpdater.NotificationUpdate notification, int identifier, boolean fragmentVisible) {

    }

    // if listener != null show error placeholder, else remove placeholder
    protected final void toggleErrorPlaceholderVisibility(final View.OnClickListener listener, int customTextResource) {

        if (errorPlaceholder == null) {
            throw new RuntimeException("Meeting tab fragments needs to have included @layout/response_error_layout.xml");
        }

        if (listener != null) {
            // Stop any running slide-out first; its end callback runs now, before the view is shown.
            errorPlaceholder.animate().cancel();
            errorPlaceholder.setVisibility(View.VISIBLE);
            // A finished slide-out leaves the view shifted by its width, so the translation is
            // reset before it is shown again.
            errorPlaceholder.setTranslationX(0);
            ((TextView) errorPlaceholder.findViewById(R.id.error_text)).setText(customTextResource);
            errorPlaceholder.findViewById(R.id.error_text_button).setOnClickListener(listener);
        } else {
            // Only a visible placeholder is animated away. Clearing the button's listener stops a
            // retry tap during the 200 ms slide before the view becomes GONE.
            if (errorPlaceholder.getVisibility() == View.VISIBLE) {
                errorPlaceholder.findViewById(R.id.error_text_button).setOnClickListener(null);

                errorPlaceholder.animate()
                        .translationX(errorPlaceholder.getWidth())
                        .setDuration(200L)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new UtilAnim.AnimListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                errorPlaceholder.setVisibility(View.GONE);
                            }
                        })
                        .start();
            }
        }
    }

    protected final void toggleErrorPlaceholderVisibility(final View.OnClickListener listener) {
        // Uses the generic error message as the placeholder text.
        toggleErrorPlaceholderVisibility(listener, R.string.error_message);
    }

    protected final void showErrorSnackbar(Throwable exception, View rootView, RequestDispatcher.RequestRunnable runnable) {
        // When the placeholder already offers a retry, or there is no runnable, a plain info
        // snackbar without an action is shown. Any earlier action snackbar is dismissed but its
        // reference is kept, because clear is false.
        if (errorPlaceholder.getVisibility() == View.VISIBLE || runnable == null) {
            dismissErrorSnackbar(false);
            Util.createSnackBar(getActivity(), Util.getNetworkErrorString(getActivity(), exception), SnackBarReply.ColorSnackBarReply.INFO_BLACK, SnackBarReply.ActionsSnackBarReply.NONE)
                    .showSnackBar(rootView);
        } else {
            // Stored so that fragmentVisibleToUser can show it again later.
            errorSnackbar = Util.showSnackBarWithAction(getActivity(), exception, runnable)
                    .showSnackBar(rootView);
        }
    }

    /**
     * With clear true the reference is dropped, so fragmentVisibleToUser will no longer bring the
     * snackbar back.
     */
    protected void dismissErrorSnackbar(boolean clear) {
        if (errorSnackbar != null) {
            errorSnackbar.dismiss();
            if (clear) errorSnackbar = null;
        }
    }

    public void fragmentVisibleToUser() {
        // Shows the stored action snackbar again only if it is not already on screen.
        if (errorSnackbar != null && !errorSnackbar.isShown()) {
            errorSnackbar.show();
        }
    }


}
