/*
 * Supplies the fragments and titles for a tab pager: one tab per entry in the titles list, each a
 * fresh UserHomeListFragment whose arguments pick a list type from the tab position. Only the
 * first tab can ask for extra bottom spacing, and only when plusSignedUser is false.
 */
package sk.evlenex.sellevia.users.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;

public class UserHomePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private boolean plusSignedUser;

    public UserHomePagerAdapter(FragmentManager fm, List<String> titles, boolean plusSignedUser) {
        // With this behaviour only the visible fragment is resumed, and off-screen ones stay
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.plusSignedUser = plusSignedUser;
    }

    @Override
    public Fragment getItem(int position) {
        UserHomeListFragment fragment = UserHomeListFragment.newInstance();
        int whisperType = 0;
        boolean calculateBottomSpacing = false;
        // Positions past 2 keep type 0 and no bottom spacing.
        switch (position) {
            case 0:
                whisperType = 1;
                calculateBottomSpacing = !plusSignedUser;
                break;
            case 1:
                whisperType = 0;
                break;
            case 2:
                whisperType = 2;
                break;
        }
        fragment.setArguments(UserHomeListFragment.newArgs(whisperType, calculateBottomSpacing));

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
