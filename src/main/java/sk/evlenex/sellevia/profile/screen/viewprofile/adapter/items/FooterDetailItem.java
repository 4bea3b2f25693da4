/*
 * Footer row that shows a report-profile link in the theme's component colour. On tap it opens the
 * report screen for the profile's user through the navigator, with a slide-in transition. Two
 * footers are equal when their footer ids match.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items;

import android.view.View;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.AbstractItem;

public class FooterDetailItem extends AbstractItem<FooterDetailItem.FooterViewHolder> {

    private Theme theme;
    private int userId;
    private int themeId;
    /**
     * This is the equality key; equals throws NullPointerException if it is null.
     */
    private String footerId;
    private AppNavigator navigator;
    private String nick;

    public FooterDetailItem(AppNavigator navigator, Theme theme, String footerId, int userId, String nick, int themeId) {
        this.theme = theme;
        this.userId = userId;
        this.themeId = themeId;
        this.footerId = footerId;
        this.navigator = navigator;
        this.nick = nick;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof FooterDetailItem) {
            FooterDetailItem inItem = (FooterDetailItem) o;
            return footerId.equals(inItem.footerId);

        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_detail_report_footer;
    }

    @Override
    public FooterViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FooterViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FooterViewHolder holder, int position, List payloads) {
        // Payloads are ignored; the text and colour are set on every bind.
        holder.reportText.setText(R.string.report_profile);
        holder.reportText.setTextColor(theme.getComponentColor());
    }

    public class FooterViewHolder extends FlexibleViewHolder {
        TextView reportText;


        public FooterViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            reportText = view.findViewById(R.id.report_user_text);

            // The listener is set once, when the holder is built; the user id and nick come from
            // the footer item that created this holder.
            reportText.setOnClickListener(v -> {
                // Uses activity navigation to the report destination, entering from the right and
                // leaving to the left.
                NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.REPORT, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
                // The profile id is passed both as a string and as an int, together with the nick.
                navigator.navigateTo(BundleArgs.reportArgs("profile", String.valueOf(userId), userId, 0L, nick), navArgs);
            });
        }
    }
}
