/*
 * Pager adapter for the users screen. The titles list sets the page count, and getItem builds a
 * fragment for each position. The Plus status decides whether the first page is a user list or a
 * Plus promo. Each built fragment is kept by position through a weak reference, so callers can
 * reach it without keeping it alive. The updating flag and getItemPosition decide which pages the
 * pager rebuilds after a data change, and getTabView builds the matching custom tab views.
 */
package sk.evlenex.sellevia.newpokec.users;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.pluspromo.PlusPromoFragment;

import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.users.fragment.UserHomeListFragment;
import sk.sellevia.R;

public class UsersFragmentAdapter extends FragmentStatePagerAdapter {


    /**
     * Keyed by page position. An entry is overwritten each time getItem builds that position and
     * is never removed, so its reference may already be cleared.
     */
    protected Hashtable<Integer, WeakReference<Fragment>> fragmentReferences = new Hashtable<Integer, WeakReference<Fragment>>();

    private List<String> titles;
    private boolean isPlusUser;
    private boolean updating;

    public UsersFragmentAdapter(FragmentManager fm, List<String> titles, boolean isPlusUser) {
        super(fm);
        this.titles = titles;
        this.isPlusUser = isPlusUser;
    }

    void updateIsPlus(boolean isPlus) {
        this.isPlusUser = isPlus;
    }

    boolean isPlusUser() {
        return isPlusUser;
    }

    @Override
    public Fragment getItem(int i) {
        Log.d("UsersAdapter", "UsersFragmentAdapter " + i);
        Fragment f;

        // tabtype goes into the list fragment's arguments: 1 for position 0, 2 for position 2, and
        // 0 for position 1 or any higher position.
        int tabtype = 0;
        switch (i) {
            case 0: {
                // A non-Plus user gets the promo page first, e.g. position 0 with isPlusUser false
                // yields a PlusPromoFragment with plusPromoArgs(1); a Plus user gets a list built
                // with newArgs(1, false).
                if(isPlusUser())
                    f = UserHomeListFragment.newInstance();
                else
                    f = new PlusPromoFragment();
                tabtype = 1;
                break;
            }
            case 1:
                f = UserHomeListFragment.newInstance();
                break;
            case 2:
                f = UserHomeListFragment.newInstance();
                tabtype = 2;
                break;
            default:
                f = UserHomeListFragment.newInstance();
        }

        Bundle args;
        if(f instanceof UserHomeListFragment)
            args = UserHomeListFragment.newArgs(tabtype,false);
        else
            args = BundleArgs.plusPromoArgs(1);

        f.setArguments(args);

        fragmentReferences.put(i, new WeakReference<>(f));

        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public Fragment getFragmentByPosition(int position) {
        WeakReference<Fragment> weakRef = fragmentReferences.get(position);

        if (weakRef != null)
            return weakRef.get();

        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (updating)
            return POSITION_NONE; // will completely recreate all fragments

        // Outside an update, list fragments are kept while any other page, such as the promo, is
        // rebuilt, so a changed Plus status reaches position 0 through a new getItem call.
        if (object instanceof UserHomeListFragment)
            return POSITION_UNCHANGED;
        else
            return POSITION_NONE;
    }

    public View getTabView(Context context, int position, View.OnClickListener clickEvent) {

        // The view is inflated with no parent, so its layout params are set explicitly further
        // down to fill the tab.
        View v = LayoutInflater.from(context).inflate(R.layout.users_tab_layout, null);

        TextView tv_title = v.findViewById(R.id.tab_title);

        // Only the third tab shows the badge and lightning badge views.
        if (position == 2) {
            v.findViewById(R.id.tab_badge).setVisibility(View.VISIBLE);
            v.findViewById(R.id.tab_badge_lightning).setVisibility(View.VISIBLE);
        }

        tv_title.setText(titles.get(position));
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        v.setOnClickListener(clickEvent);

        return v;
    }


    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
