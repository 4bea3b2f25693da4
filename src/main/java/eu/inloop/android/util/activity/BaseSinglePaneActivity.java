package eu.inloop.android.util.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.inloop.android.util.LogManager;
import eu.inloop.android.util.v9.R;

/**
 * Activity that shows one root fragment in R.id.root_container. Every add and replace uses
 * ROOT_FRAGMENT_TAG, so getCurrentFragment and removeCurrentFragment always find whichever root
 * fragment is showing.
 */
public abstract class BaseSinglePaneActivity extends BaseActivity {

    public static String ROOT_FRAGMENT_TAG = "eu.inloop" + ".ROOT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentViewResourceId());

        if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        }

        // The fragment is created only on first launch. On re-creation the FragmentManager
        // restores the tagged fragment, and adding another here would stack a second one in the
        // container.
        if (savedInstanceState == null) {
            Fragment fragment = onCreatePane();
            if (fragment != null) {
                // get the arguments from the fragment and put the extras from intent to the argument.
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                // Intent extras are merged after the fragment's own arguments, so on a duplicate
                // key the intent value wins.
                arguments.putAll(intentToFragmentArguments(getIntent()));
                fragment.setArguments(arguments);

                getSupportFragmentManager().beginTransaction().add(R.id.root_container, fragment, ROOT_FRAGMENT_TAG).commit();
            }
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(ROOT_FRAGMENT_TAG);
    }

    @Override
    public void removeCurrentFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(ROOT_FRAGMENT_TAG);
        if (fragmentByTag != null) {
            ft.remove(fragmentByTag);
        }
        // This commits even when no root fragment exists, in which case the transaction is empty.
        ft.commit();
    }

    /**
     * Replace root fragment according to BaseSinglePaneActivity.ROOT_FRAGMENT_TAG and add it to History.
     *
     * @param fragmentClazz The class of new root fragment.
     * @return Instance of new root fragment or null if creation failed.
     */
    public <T extends Fragment> T replaceFragment(Class<T> fragmentClazz, Bundle arguments) {
        return replaceFragment(fragmentClazz, arguments, true);
    }

    /**
     * Replace root fragment according to BaseSinglePaneActivity.ROOT_FRAGMENT_TAG and optionally add it to History.
     *
     * @param fragmentClazz The class of new root fragment.
     * @param addToBackStack Flag indicates if new fragment should be added to history.
     * @return Instance of new root fragment or null if creation failed.
     */
    public <T extends Fragment> T replaceFragment(Class<T> fragmentClazz, Bundle arguments, boolean addToBackStack) {
        try {
            // This needs a public no-argument constructor. Any failure here or in the replace is
            // logged and turned into a null return.
            T fragment = fragmentClazz.newInstance();
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            return replaceFragment(fragment, addToBackStack);
        } catch (Exception e) {
            LogManager.e("replaceFragment failed", e);
        }
        return null;
    }

    /**
     * Replace root fragment according to BaseSinglePaneActivity.ROOT_FRAGMENT_TAG and optionally add it to History.
     *
     * @param fragment new root fragment.
     * @return Instance of new root fragment or null if creation failed.
     */
    public <T extends Fragment> T replaceFragment(T fragment, boolean addToBackStack) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (addToBackStack) {
                // The back stack entry has no name, so Back undoes this replace and shows the
                // previous root fragment.
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.setBreadCrumbTitle(getFragmentBreadCrumbTitle(fragment, fragment.getArguments()));

            // The hook runs before replace is queued, so animations a subclass sets here apply to
            // this replace. By default it fades.
            onBeforeCommitReplaceFragment(fragmentManager, fragmentTransaction, fragment);

            fragmentTransaction.replace(R.id.root_container, fragment, ROOT_FRAGMENT_TAG);
            // This is a plain commit. After the activity state is saved it throws
            // IllegalStateException, which is caught below and yields null.
            fragmentTransaction.commit();

            return fragment;
        } catch (Exception e) {
            LogManager.e("replaceFragment failed", e);
        }
        return null;
    }

    /**
     * Action that should be done before replacing fragment.
     *
     * @param fragmentManager
     * @param fragmentTransaction
     * @param fragment
     */
    protected void onBeforeCommitReplaceFragment(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, Fragment fragment) {
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    }

    /**
     * Replace root fragment according to BaseSinglePaneActivity.ROOT_FRAGMENT_TAG within the given transaction.
     * The transaction is not committed.
     *
     * @param fragmentClazz The class of new root fragment.
     * @param fragmentTransaction fragmentTransaction.
     * @return Instance of new root fragment or null if creation failed.
     */
    public <T extends Fragment> T replaceFragment(FragmentTransaction fragmentTransaction, Class<T> fragmentClazz, Bundle arguments) {
        try {
            T fragment = fragmentClazz.newInstance();
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            return replaceFragment(fragmentTransaction, fragment);
        } catch (Exception e) {
            LogManager.e("replaceFragment failed", e);
        }
        return null;
    }

    /**
     * Replace root fragment according to BaseSinglePaneActivity.ROOT_FRAGMENT_TAG within the given transaction.
     * The transaction is not committed.
     *
     * @param fragment new root fragment.
     * @param fragmentTransaction fragmentTransaction.
     * @return Instance of new root fragment or null if creation failed.
     */
    public <T extends Fragment> T replaceFragment(FragmentTransaction fragmentTransaction, T fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        try {
            // The breadcrumb title is taken from the arguments already set on the fragment.
            // Arguments attached later are not reflected.
            fragmentTransaction.setBreadCrumbTitle(getFragmentBreadCrumbTitle(fragment, fragment.getArguments()));

            onBeforeCommitReplaceFragment(fragmentManager, fragmentTransaction, fragment);

            // This is only queued. Nothing changes on screen, and the hook's transition does not
            // apply, until the caller commits the transaction.
            fragmentTransaction.replace(R.id.root_container, fragment, ROOT_FRAGMENT_TAG);

            return fragment;
        } catch (Exception e) {
            LogManager.e("replaceFragment failed", e);
        }

        return null;
    }

    /**
     * Returns the main activity layout resource (holding the root content fragment).
     *
     * @return The resource id of the default activity layout.
     */
    protected int getContentViewResourceId() {
        return R.layout.activity_singlepane_empty;
    }

    /**
     * Returns the root fragment. This method is called only when Activity is created the
     * first time. When Android re-creates the activity, the first fragment can be found
     * in {@link #getCurrentFragment()}
     */
    protected abstract Fragment onCreatePane();
}
