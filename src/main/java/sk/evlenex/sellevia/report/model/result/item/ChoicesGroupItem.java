/*
 * A report form row holding a list of choices; it reports type ITEM_CHOICES.
 */
package sk.evlenex.sellevia.report.model.result.item;

import java.util.List;

import sk.evlenex.sellevia.report.model.result.item.child.ChoiceItem;

@SuppressWarnings("WeakerAccess")
public class ChoicesGroupItem extends BaseReportItem {
    /**
     * Null until filled; the getter hands back this same list, not a copy.
     */
    private List<ChoiceItem> items;

    public List<ChoiceItem> getItems() {
        return items;
    }

    /**
     * Groups are never compared by content; ReportDiffUtil always replaces them.
     */
    @Override
    boolean isEqualTo(BaseReportItem item) {
        return false;
    }

    @Override
    public int getReportType() {
        return ITEM_CHOICES;
    }
}
