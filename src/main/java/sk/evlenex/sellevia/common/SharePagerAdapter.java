/*
 * Builds the pages of a share screen as fragments, one per title string given to the constructor.
 * The page count and each page title come from that array, and every page is a
 * ShareFriendsFragmentRP that gets its page index together with the shared useCanSendPhotos and
 * contentType values. getCustomTabView builds a separate tab label view, coloured according to
 * whether its tab is the current one.
 */
package sk.evlenex.sellevia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import sk.evlenex.sellevia.fragments.ShareFriendsFragmentRP;
import sk.sellevia.R;

public class SharePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Context context;
    private int pageCount;
    private boolean useCanSendPhotos;
    private int contentType;

    public SharePagerAdapter(FragmentManager fm, Context context, String[] titles, boolean useCanSendPhotos, int contentType) {
        super(fm);
        this.titles = titles;
        this.context = context;
        // Fixed when the adapter is built, so later changes to the array length do not change the
        // page count.
        pageCount = titles.length;
        this.useCanSendPhotos = useCanSendPhotos;

        this.contentType = contentType;
    }

    public View getCustomTabView(int position, boolean areCurrent) {
        // Inflated with no parent, so every call returns a new view that the caller must attach.
        View v = LayoutInflater.from(context).inflate(R.layout.share_tab_view, null);
        TextView text = (TextView) v.findViewById(R.id.share_tab_text);
        v.setSelected(areCurrent);
        if(areCurrent){
            text.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.black));
        }else{
            text.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.erik_text_gray));
        }
        text.setText(titles[position]);
        text.invalidate();
        return v;

    }
    @Override
    public Fragment getItem(int i) {
        ShareFriendsFragmentRP fragment = new ShareFriendsFragmentRP();
        // The page index goes both into the arguments and into setFragmentType.
        fragment.setArguments(ShareFriendsFragmentRP.newArgs(i, useCanSendPhotos, contentType));
        fragment.setFragmentType(i);
        return fragment;

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
