/*
 * Pairs a category title with a list of category items; both fields are private and have no
 * accessors.
 */
package sk.evlenex.sellevia.android.core.model;

import java.util.List;

public class UserProfileItem {
    private String categoryTitle;
    private List<CategoryItem> categoryItems;


    public static class CategoryItem {

    }
}
