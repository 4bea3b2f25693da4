/*
 * AslItem whose type is fixed at ITEM_ASL_PROFILE, overriding the stored value.
 */
package sk.evlenex.sellevia.report.model.result.item;

public class AslProfileItem extends AslItem {
    @Override
    public int getReportType() {
        return ITEM_ASL_PROFILE;
    }
}
