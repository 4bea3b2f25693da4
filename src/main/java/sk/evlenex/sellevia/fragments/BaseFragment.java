/*
 * Shared base for the app's fragments. On attach it keeps the host as a BaseActivity when the
 * context is one and registers itself with the global handler service; on detach it undoes both.
 * Subclasses steer the shared behaviour through overridable hooks: whether an options menu is
 * requested and cleared, whether orientation change is allowed while started, and whether
 * drawables are unbound when the view goes away. An action-bar loader flag is kept here and drawn
 * in onPrepareOptionsMenu, and setAbLoaderVisible changes it and invalidates the menu so it is
 * redrawn.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import eu.inloop.android.util.SL;
import eu.inloop.android.util.services.GlobalHandlerService;

import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.common.Util;

public abstract class BaseFragment extends Fragment implements Handler.Callback {

    /**
     * Holds the class name of the host context, not of this fragment; it is set in onAttach and
     * stays null before that.
     */
    protected String nameCurrentClass;
    private BaseActivity mRootActivityListener;
    private boolean mAbLoaderVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // Stays null when the host is not a BaseActivity, so callers of getBaseActivity must
            // check for null.
            mRootActivityListener = (BaseActivity) context;
        }
        SL.get(context, GlobalHandlerService.class).addListener(this);
        nameCurrentClass = context.getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean rpMenuItemEnabled() {
        return true;
    }

    protected boolean rotationEnabled() {
        return false;
    }

    protected boolean shouldUnbindDrawables() {
        return true;
    }

    protected BaseActivity getBaseActivity() {
        return mRootActivityListener;
    }

    @Override
    public void onDestroyView() {
        // The root is taken before calling super, then unbound after the superclass has run.
        View root = getView();
        super.onDestroyView();
        if (shouldUnbindDrawables() && (root != null)) {
            Util.unbindDrawables(root);
        }
    }

    @Override
    public void onDetach() {
        // Reset so that a fragment attached again starts with the loader hidden.
        mAbLoaderVisible = false;
        mRootActivityListener = null;
        // Matches the addListener call in onAttach so the handler service no longer calls back
        // into a detached fragment.
        SL.get(getActivity(), GlobalHandlerService.class).removeListener(this);
        super.onDetach();
    }

    @CallSuper
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The stored flag is applied every time the menu is prepared, so the loader state survives
        // each menu rebuild.
        Util.showActionBarLoader(mAbLoaderVisible, menu);
        super.onPrepareOptionsMenu(menu);
    }

    public void setAbLoaderVisible(boolean visible) {
        // Calls made before a view exists or after detach are dropped without storing the flag.
        if (getView() == null || isDetached()) {
            return;
        }

        mAbLoaderVisible = visible;
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Reapplied on every start, so each fragment's own preference wins while it is shown;
            // the default is false.
            activity.temporarilyEnableOrientationChange(rotationEnabled());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rpMenuItemEnabled()) {
            // With the default of true, every subclass gets an options menu unless it overrides
            // rpMenuItemEnabled.
            setHasOptionsMenu(true);
        }
    }

    @Override
    @CallSuper
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (rpMenuItemEnabled()) {
            // Removes whatever the menu already holds, so only items added after this point
            // remain.
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    protected String getNameCurrentClass() {
        return nameCurrentClass;
    }

    /**
     * Returning false tells the handler the message was not consumed; subclasses override to
     * react.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
