/*
 * Tab fragment that calls onShownFragmentToUser only once its view exists and it has been marked
 * visible, whichever of setFragmentVisibleToUser and onViewCreated comes last.
 * onHideFragmentToUser runs every time it is marked not visible, even with no view. Repeated true
 * calls with a live view fire onShownFragmentToUser each time.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.view.View;

public abstract class AbstractLoadTabFragment extends AbstractContentFragment {
    protected boolean mFragmentVisibleToUser;
    private boolean mViewCreated;

    public void setFragmentVisibleToUser(boolean fragmentVisibleToUser) {
        mFragmentVisibleToUser = fragmentVisibleToUser;
        checkFragmentVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        // A new view starts in the loading state, with loader and progress visible.
        setContentShown(false);
        checkFragmentVisibility();
    }

    private void checkFragmentVisibility() {
        if (mFragmentVisibleToUser && mViewCreated) {
            onShownFragmentToUser();
        }

        if (!mFragmentVisibleToUser) {
            onHideFragmentToUser();
        }
    }

    protected void onShownFragmentToUser() {

    }

    protected void onHideFragmentToUser() {

    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away, so a later visibility change cannot call
        // onShownFragmentToUser for a destroyed view.
        mViewCreated = false;
        super.onDestroyView();
    }

    @Override
    protected boolean rpMenuItemEnabled() {
        return false;
    }
}
