/*
 * Holds one row of a viewed profile's characteristics for the detail list: its look (type), the
 * header it falls under (headerId, headerTitle), a title and custom text, the section's
 * ProfileItem values, and a row of recommended users. It is a plain mutable holder with no checks.
 * Object fields stay null and the ints stay 0 until they are set.
 */
package sk.evlenex.sellevia.profile.items;

import java.util.List;

import sk.evlenex.sellevia.android.core.model.profile.ProfileItem;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.UserLiteRow;

/**
 * One row of the profile's characteristics under its header: type picks the row's look (see
 * DetailItemHolderFactory), values are the section's items, userLiteRow the recommended users.
 */
public class DetailItem {
    private int type;
    private int headerId;
    private String headerTitle;
    private String title;
    private String customText;
    /**
     * Stored as given, not copied, so later changes to the passed list show here.
     */
    private List<ProfileItem> values;
    private UserLiteRow userLiteRow;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomText() {
        return customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public List<ProfileItem> getValues() {
        return values;
    }

    public void setValues(List<ProfileItem> values) {
        this.values = values;
    }

    public UserLiteRow getUserLiteRow() {
        return userLiteRow;
    }

    public void setUserLiteRow(UserLiteRow userLiteRow) {
        this.userLiteRow = userLiteRow;
    }
}
