/*
 * AslItem whose type is fixed at ITEM_ASL_RP_MESSAGE. Its explicit constructor does nothing beyond
 * the default one.
 */
package sk.evlenex.sellevia.report.model.result.item;

public class AslRpConversationItem extends AslItem {
    public AslRpConversationItem() {
    }

    @Override
    public int getReportType() {
        return BaseReportItem.ITEM_ASL_RP_MESSAGE;
    }
}
