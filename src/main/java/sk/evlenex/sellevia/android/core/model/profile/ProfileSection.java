package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a profile category with its answers; type tells how it is shown (checkboxes,
 * radioButtons, select, numberWithUnits, text...).
 */
public class ProfileSection implements Serializable {

    private String id;
    private String title;
    private String type;
    private String customText;
    private int icon;
    private List<ProfileItem> items;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCustomText() {
        return customText;
    }

    public int getIcon() {
        return icon;
    }

    public List<ProfileItem> getItems() {
        return items;
    }
}
