/*
 * Root of the report item kinds, with the numeric kind constants 1 to 9. Two items are equal only
 * when their runtime class and getReportType match. Equality then passes to each subclass's
 * isEqualTo for the content check.
 */
package sk.evlenex.sellevia.report.model.result.item;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

import sk.evlenex.sellevia.report.ReportItemParser;

// Items arrive as one list of mixed kinds; ReportItemParser picks each one's class by its itemType.
@SuppressWarnings({"WeakerAccess", "unused"})
@JsonAdapter(ReportItemParser.class)
public abstract class BaseReportItem implements Serializable {
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_INFO = 2;
    public static final int ITEM_MESSAGE = 3;
    public static final int ITEM_CHOICES = 4;
    public static final int ITEM_ASL_PROFILE = 5;
    public static final int ITEM_ASL_ALBUM = 6;
    public static final int ITEM_ASL_PHOTO = 7;
    public static final int ITEM_ASL_RP_MESSAGE = 8;
    public static final int ITEM_ASL_ROOM_MESSAGE = 9;

    // Only getReportType reads this field. The subclasses shown override that getter with a
    // constant, so for them the stored value changes neither the type nor equality.
    private int reportType;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses getClass rather than instanceof, so an AslPhotoItem never equals an
        // AslAlbumItem, even when their fields are identical.
        if (o == null || getClass() != o.getClass()) return false;

        BaseReportItem that = (BaseReportItem) o;

        if (getReportType() != that.getReportType()) return false;

        // Reached only for the same class and type, so isEqualTo only has to compare content.
        return isEqualTo(that);
    }

    abstract boolean isEqualTo(BaseReportItem item);
}
