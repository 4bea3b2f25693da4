/*
 * Shared base for the Asl item kinds, holding a photo URL, a title, a subtitle and an int sex.
 * Comparison treats null strings as empty, so an item with a null title matches one with an empty
 * title.
 */
package sk.evlenex.sellevia.report.model.result.item;

@SuppressWarnings("WeakerAccess")
public abstract class AslItem extends BaseReportItem {
    private String photoUrl;
    private String title;
    private String subTitle;
    private int sex;

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * The OrEmpty getters turn null into "", which lets isEqualTo call equals without null checks.
     */
    public String getPhotoUrlOrEmpty() {
        return (photoUrl == null) ? "" : photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleOrEmpty() {
        return (title == null) ? "" : title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleOrEmpty() {
        return (subTitle == null) ? "" : subTitle;
    }

    public int getSex() {
        return sex;
    }

    @Override
    boolean isEqualTo(BaseReportItem item) {
        // Only the photo URL, title and subtitle are compared, so two items that differ only in
        // sex are equal. When called from BaseReportItem.equals, the class and type already match.
        if (item instanceof AslItem) {
            return (getPhotoUrlOrEmpty().equals(((AslItem) item).getPhotoUrlOrEmpty()) &&
                    getTitleOrEmpty().equals(((AslItem) item).getTitleOrEmpty()) &&
                    getSubTitleOrEmpty().equals(((AslItem) item).getSubTitleOrEmpty()));
        } else {
            return false;
        }
    }
}
