/*
 * AslItem whose type is fixed at ITEM_ASL_PHOTO, whatever setReportType stored.
 */
package sk.evlenex.sellevia.report.model.result.item;

@SuppressWarnings("WeakerAccess")
public class AslPhotoItem extends AslItem {
    @Override
    public int getReportType() {
        return BaseReportItem.ITEM_ASL_PHOTO;
    }
}
