package sk.evlenex.sellevia.android.core.model.profile;

import java.io.Serializable;
import java.util.List;

/**
 * The characteristics of a profile, grouped in categories of sections.
 */
public class ProfileCharacteristics implements Serializable {

    private List<ProfileCategory> categories;

    public List<ProfileCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<ProfileCategory> categories) {
        this.categories = categories;
    }
}
