/*
 * Turns a list of DetailItem records into the rows of a profile list, grouping consecutive records
 * under shared section headers, and can append a report footer at the end. addData walks the
 * records in order and keeps the current header until the header id changes. It has the factory
 * build each row, then hands the finished list to updateDataSet. The context, navigator, theme and
 * shadow colour kept here are passed to every row and footer built later.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.factory.DetailItemHolderFactory;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.AdViewItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.FooterDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.HeaderDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.ProfileDetailItem;

public class DetailProfilelItemAdapter extends FlexibleAdapter<AbstractFlexibleItem> {
    /**
     * Holds no state; it picks the row class for each record and the icon for each header.
     */
    DetailItemHolderFactory factory;
    Theme theme;
    int hintShadowColor;
    Context context;
    AppNavigator appNavigator;

    public DetailProfilelItemAdapter(Context context, AppNavigator appNavigator, List<AbstractFlexibleItem> items, Theme theme, int hintShadowColor) {
        super(items, null, true);
        this.theme = theme;
        this.factory = new DetailItemHolderFactory();
        this.hintShadowColor = hintShadowColor;
        this.context = context;
        this.appNavigator = appNavigator;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The holder is marked after every bind, so RecyclerView keeps it tied to its item instead
        // of reusing it for another position.
        holder.setIsRecyclable(false);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Ad view holders are always allowed to be recycled.
     * @param holder view holder of item to try recycle
     * @return true for ad view holders, otherwise the default behaviour
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewItem.AdViewHolder) {
            return true;
        } else
            return super.onFailedToRecycleView(holder);
    }


    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void updateDataSet(List<AbstractFlexibleItem> newItems) {
        super.updateDataSet(newItems);

    }


    public void addData(List<DetailItem> items) {
        List<AbstractFlexibleItem> flexibleItems = new ArrayList<>();
        HeaderDetailItem headerDetailItem = null;
        for (DetailItem item : items) {
            // Only consecutive records with the same header id share a header. For example, ids
            // 1,1,2,1 give three header objects, and the last is a new one for id 1.
            if (headerDetailItem == null || headerDetailItem.getId() != item.getHeaderId())
                headerDetailItem = factory.createHeader(theme, item.getHeaderTitle(), item.getHeaderId());

            ProfileDetailItem holderItem = factory.createItemHolder(context, appNavigator, item, headerDetailItem, theme, hintShadowColor);
            flexibleItems.add(holderItem);
        }

        // Replaces the whole current list with the new rows rather than appending to it.
        updateDataSet(flexibleItems);
    }

    public void addFooter(int userId, String nick) {
        // FooterDetailItem.equals compares this fixed footer id, so any two footers built here are
        // equal.
        FooterDetailItem item = new FooterDetailItem(appNavigator, theme, "RUF", userId, nick, theme.getId());
        addScrollableFooter(item);
    }

    /**
     * Only rows and footers built after this call use the new theme; existing items keep the theme
     * they were given.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }


}
