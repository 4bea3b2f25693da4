/*
 * A report form row holding only a heading, reported as type ITEM_TITLE.
 */
package sk.evlenex.sellevia.report.model.result.item;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class TitleItem extends BaseReportItem {
    /**
     * The form's heading, sent as "title".
     */
    @SerializedName("title")
    private String data;

    public String getData() {
        return data;
    }

    @Override
    boolean isEqualTo(BaseReportItem item) {
        // Equal only to another TitleItem with the same non-null text; a null heading never
        // matches, not even another null one.
        return item instanceof TitleItem && data != null && data.equals(((TitleItem) item).data);
    }

    @Override
    public int getReportType() {
        return ITEM_TITLE;
    }
}
