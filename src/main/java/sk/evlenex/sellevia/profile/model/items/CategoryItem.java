package sk.evlenex.sellevia.profile.model.items;

import java.util.List;

/**
 * One characteristic of the profile form. type picks the view ("checkboxes", "select",
 * "radioButtons", "text", "number", "numberWithUnits"); items are its choices, or min and max its
 * range; weight is its share in the category's completion.
 */
public class CategoryItem {
    private String id;
    private String title;
    private String type;
    private List<Item> items;
    private String units;
    private Integer min;
    private Integer max;
    private int weight;
    private String emptyValue;
    private String textPlaceholder;
    private boolean hasCustomText;
    private String customTextPlaceholder;
    private int customTextMaxLength;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getUnits() {
        return units;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public int getWeight() {
        return weight;
    }

    public String getEmptyValue() {
        return emptyValue;
    }

    public String getTextPlaceholder() {
        return textPlaceholder;
    }

    public boolean getHasCustomText() {
        return hasCustomText;
    }

    public String getCustomTextPlaceholder() {
        return customTextPlaceholder;
    }

    public int getCustomTextMaxLength() {
        return customTextMaxLength;
    }
}
