/*
 * Flattens ProfileCharacteristics into a list of DetailItem rows, one per section. Each row
 * carries its category's title and icon and a display type chosen from the section's type string.
 */
package sk.evlenex.sellevia.profile.adapters;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.ProfileCategory;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.ProfileSection;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.profile.items.DetailItemTypes;

public class CharacteristicsMapper {

    /**
     * Rows follow category order, then section order. A category with no sections adds no rows,
     * and no categories give an empty list.
     */
    public List<DetailItem> mapDetailProfilToDetailItem(ProfileCharacteristics profil) {
        List<DetailItem> detailItemList = new ArrayList<>();

        for (ProfileCategory category : profil.getCategories()) {
            addCategory(detailItemList, category);
        }
        return detailItemList;
    }

    private void addCategory(List<DetailItem> detailItemsList, ProfileCategory category) {
        String headerTitle = category.getTitle();
        int headerId = category.getIcon();

        for (ProfileSection section : category.getSections()) {
            addSections(detailItemsList, section, headerId, headerTitle);
        }
    }

    /**
     * The header id and title repeat on every row of the same category, so the category stays
     * known from each flat row.
     */
    private void addSections(List<DetailItem> detailItemList, ProfileSection section, int headerId, String headerTitle) {
        DetailItem detailItem = new DetailItem();
        detailItem.setHeaderId(headerId);
        detailItem.setHeaderTitle(headerTitle);
        detailItem.setTitle(section.getTitle());
        detailItem.setType(mapToType(section.getType()));
        detailItem.setCustomText(section.getCustomText());
        detailItem.setValues(section.getItems());

        detailItemList.add(detailItem);
    }

    /**
     * Maps the section type to a DetailItemTypes constant: "select" and "radioButtons" both give
     * ONETEXTFIELD, and any unlisted type falls back to TEXTFIELD. A null type throws
     * NullPointerException in the string switch.
     */
    private int mapToType(String type) {
        switch (type) {
            case "checkboxes":
                return DetailItemTypes.TAGCLOUD;
            case "radioButtons":
            case "select":
                return DetailItemTypes.ONETEXTFIELD;
            case "numberWithUnits":
                return DetailItemTypes.ONETEXTFIELDUNIT;
            default:
                return DetailItemTypes.TEXTFIELD;
        }
    }

}
