/*
 * AslItem whose type is fixed at ITEM_ASL_ALBUM, whatever setReportType stored.
 */
package sk.evlenex.sellevia.report.model.result.item;

@SuppressWarnings("WeakerAccess")
public class AslAlbumItem extends AslItem {
    @Override
    public int getReportType() {
        return BaseReportItem.ITEM_ASL_ALBUM;
    }
}
