/*
 * Gives fragments helpers to read and switch the visibility of loading views in their layout, and
 * to request portrait orientation. The methods look up views by id in the fragment's current view
 * on each call, so they work only between view creation and view destruction.
 */
package sk.evlenex.sellevia.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import sk.sellevia.R;

/**
 * Base fragment which can handle loading views with progress circle
 */
public class AbstractContentFragment extends BaseFragment {
    /**
     * Reads the visibility of the view with id content; throws IllegalStateException when the
     * fragment has no view yet or any longer.
     */
    public boolean isContentShown() {
        if (getView() == null) {
            throw new IllegalStateException("Fragment.getView() returned null");
        }

        View loader = getView().findViewById(R.id.content);
        return loader.getVisibility() == View.VISIBLE;
    }

    /**
     * shown=true sets both the loader and the progress view to GONE, and shown=false makes both
     * visible. The layout must contain android.R.id.progress, or a RuntimeException is thrown, and
     * must also contain R.id.loader.
     */
    protected void setContentShown(final boolean shown) {
        if (getView() == null) {
            throw new IllegalStateException("Fragment.getView() returned null");
        }

        View progress = getView().findViewById(android.R.id.progress);
        View content = getView().findViewById(R.id.loader);

        if (progress == null) {
            throw new RuntimeException("layout did not contain R.id.progress");
        }

        content.setVisibility(shown ? View.GONE : View.VISIBLE);
        progress.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /**
     * Requests portrait only when the current configuration is some other orientation.
     */
    public void setPortraitScreenOrientation() {
        if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
