package sk.evlenex.sellevia.profile.model.items;

import java.util.List;

/**
 * Every characteristic of the profile form, grouped in categories.
 */
public class UserProfileItemsList {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
