/*
 * Chooses the concrete row class for a DetailItem by its type, and the icon for a section header
 * by its id. createItemHolder switches on the item type and passes the header, theme and shadow
 * colour to most rows; an unrecognised type falls back to a motto row. createHeader gives header
 * ids 1 to 5 their own drawables and any other id the icon used for id 1, then builds the header
 * item.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile.adapter.factory;

import android.content.Context;

import sk.evlenex.sellevia.android.core.navigation.AppNavigator;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.profile.items.DetailItemTypes;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.AdViewItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.HeaderDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.MottoDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.ProfileDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.RecommendUserDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.TagCloudDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.TextDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.TextLineDetailItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.TextLineUnitDetailItem;

public class DetailItemHolderFactory {
    public ProfileDetailItem createItemHolder(Context context, AppNavigator appNavigator, DetailItem detailItem, HeaderDetailItem headerItem, Theme theme, int shadowColor) {
        switch (detailItem.getType()) {
            case DetailItemTypes.MOTTO:
                return new MottoDetailItem(detailItem, headerItem, theme, shadowColor);
            case DetailItemTypes.TEXTFIELD:
                return new TextDetailItem(detailItem, headerItem, theme, shadowColor);
            case DetailItemTypes.ONETEXTFIELD:
                return new TextLineDetailItem(detailItem, headerItem, theme, shadowColor);
            case DetailItemTypes.TAGCLOUD:
                return new TagCloudDetailItem(detailItem, headerItem, theme, shadowColor);
            case DetailItemTypes.ONETEXTFIELDUNIT:
                return new TextLineUnitDetailItem(detailItem, headerItem, theme, shadowColor);
            case DetailItemTypes.ADVIEW:
                // Ad rows get only the context and the record, with no header, theme or shadow
                // colour.
                return new AdViewItem(context, detailItem);
            case DetailItemTypes.SIMILIARUSERS:
                // The similar-users row takes the theme's component colour rather than the whole
                // theme, and no shadow colour.
                return new RecommendUserDetailItem(context, headerItem, appNavigator, detailItem, theme.getComponentColor());
        }

        // Any type not matched above ends here, so every record yields a row; such rows render
        // with the motto layout.
        return new MottoDetailItem(detailItem, headerItem, theme, shadowColor);
    }

    public HeaderDetailItem createHeader(Theme theme, String headerTitle, int headerId) {
        int drawableId;
        switch (headerId) {
            case 1:
                drawableId = R.drawable.ic_nieco_o_mne;
                break;
            case 2:
                drawableId = R.drawable.ic_vztahy;
                break;
            case 3:
                drawableId = R.drawable.ic_kultura;
                break;
            case 4:
                drawableId = R.drawable.ic_zivotny_styl;
                break;
            case 5:
                drawableId = R.drawable.ic_podobne_profily_copy;
                break;
            // Ids outside 1 to 5, including 0 and negatives, reuse the id-1 icon.
            default:
                drawableId = R.drawable.ic_nieco_o_mne;
                break;
        }

        return new HeaderDetailItem(theme, headerId, headerTitle, drawableId);
    }
}
