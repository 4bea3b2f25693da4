/*
 * Pages room categories with a FragmentStatePagerAdapter: one ChatRoomsFragment per category, plus
 * custom tab views showing each category's name. The page count is cached from the category list,
 * so the number of pages changes only through setCategoryList. setPlus affects only pages whose
 * fragments are created after the call.
 */
package sk.evlenex.sellevia.roomcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.fragments.rooms.ChatRoomsFragment;
import sk.evlenex.sellevia.roomcore.model.Category;
import sk.evlenex.sellevia.roomcore.model.Rooms;

public class RoomsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Category> categoryList;
    /**
     * Cached size of categoryList, set only in the constructor and in setCategoryList; changing
     * the list in place leaves the count as it was.
     */
    private int pageCount;
    private Context context;
    private Rooms rooms;
    private boolean isPlus;

    public RoomsPagerAdapter(final FragmentManager fm, final Context context,
                             final ArrayList<Category> categoryList,
                             Rooms rooms, boolean isUserPlus) {
        super(fm);
        this.categoryList = categoryList;
        this.context = context;
        this.pageCount = categoryList.size();
        this.rooms = rooms;
        this.isPlus = isUserPlus;
    }

    public void setPlus(boolean plus) {
        this.isPlus = plus;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    public View getCustomTabView(int position, boolean currentFragment) {
        View v = LayoutInflater.from(context).inflate(R.layout.rooms_tab_view, null);

        TextView text = (TextView) v.findViewById(R.id.rooms_tab_text);

        // Both states use white text; a tab that is not current is instead dimmed to half opacity.
        if (currentFragment) {
            text.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
        } else {
            text.setTextColor(context.getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.white));
            text.setAlpha(0.5f);
        }

        text.setText(categoryList.get(position).getName());
        text.invalidate();
        // Stores the tab's TextView as the root view's tag, so it can be reached later without
        // findViewById.
        v.setTag(text);
        return v;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page's fragment gets the category id, the whole Category and the isPlus value
        // current at creation.
        return ChatRoomsFragment.newInstance(categoryList.get(position).getId(),
                categoryList.get(position), isPlus);
    }

    public void setCategoryList(ArrayList<Category> categoryList) {
        this.categoryList = categoryList;
        this.pageCount = categoryList.size();
    }

    public void setRooms(Rooms rooms) {
        this.rooms = rooms;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getName();
    }
}
