/*
 * Tab listener that recolors a tab's title text, using one color for the selected tab and another
 * for unselected tabs. Both colors are read from resources once, when the listener is built.
 * Reselecting a tab leaves it unchanged.
 */
package sk.evlenex.sellevia.newpokec.users;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import sk.sellevia.R;

public class TabSelectListener implements TabLayout.BaseOnTabSelectedListener {

    private int selectedColor, unselectedColor;
    private int titleViewId = R.id.tab_title;

    public TabSelectListener(Resources resources) {
        this.selectedColor = resources.getColor(sk.evlenex.sellevia.pokecui.R.color.tab_text_selected);
        this.unselectedColor = resources.getColor(sk.evlenex.sellevia.pokecui.R.color.tab_text_unselected);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTabTextColor(tab, selectedColor);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabTextColor(tab, unselectedColor);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    private void setTabTextColor(TabLayout.Tab tab, int color) {
        // Tabs created without a custom view have no title view to recolor, so they are left as
        // they are.
        if (tab.getCustomView() == null)
            return;

        // Get custom view
        View v = tab.getCustomView();
        if (v != null) {
            // Tab has custom view, get custom view's title view id
            TextView tv = v.findViewById(titleViewId);
            // The custom view must contain a TextView with the tab_title id for this call to
            // succeed.
            tv.setTextColor(color);
        }
    }
}
