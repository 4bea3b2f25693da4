/*
 * Removes a fragment from the given FragmentManager and pops the back stack, returning whether it
 * acted so the caller can fall back otherwise.
 */
package sk.evlenex.sellevia.newpokec.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import sk.evlenex.sellevia.android.core.mvp.view.FragmentParent
import sk.evlenex.sellevia.users.fragment.SearchUsersFragment

class FragmentParentImpl(
    private val fragmentManager: FragmentManager,
) : FragmentParent {
    override fun onRemoveFragmentByTag(tag: String?): Boolean {
        // No fragment with this tag means nothing is removed or popped.
        val fragment = fragmentManager.findFragmentByTag(tag) ?: return false
        // The removal commit is queued and the pop is queued after it, so both run later in that
        // order.
        fragmentManager.beginTransaction().remove(fragment).commit()
        fragmentManager.popBackStack()
        return true
    }

    override fun onRemoveFragment(fragment: Fragment?): Boolean {
        // Only SearchUsersFragment is handled; any other fragment or null returns false.
        if (fragment is SearchUsersFragment) {
            fragmentManager.beginTransaction().remove(fragment).commit()
            fragmentManager.popBackStack()
            return true
        }
        return false
    }
}
