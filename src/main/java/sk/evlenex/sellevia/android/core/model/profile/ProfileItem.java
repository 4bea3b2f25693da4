package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;

/**
 * One answer of a profile section, with the unit of a number answer.
 */
public class ProfileItem implements Serializable {

    private String title;
    private String unit;

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }
}
