package sk.evlenex.sellevia.profile.model.items;

import java.util.List;

/**
 * The few characteristics of the onboarding steps (familyStatus, height, weight, lookingFor),
 * without categories.
 */
public class UserProfileItemsListSimple {
    private List<CategoryItem> categories;

    public List<CategoryItem> getCategories() {
        return categories;
    }
}
