/*
 * Callbacks to remove a child fragment either by instance or by tag, each returning a boolean.
 */
package sk.evlenex.sellevia.android.core.mvp.view;

import androidx.fragment.app.Fragment;

public interface FragmentParent {

    boolean onRemoveFragment(Fragment fragment);

    boolean onRemoveFragmentByTag(String tag);
}
