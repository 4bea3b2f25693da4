/*
 * Mutable model of one filter tag, with a nested builder that collects values and copies them into
 * a new instance. Callers use FilterItemBuilder.aFilterItem(), chain the setters, then call build;
 * the getters and setters let the item change afterwards, for example when its selected state is
 * toggled.
 */
package sk.evlenex.sellevia.users.adapter;

public class FilterItem {
    private int id;
    private String value;
    /**
     * Assigned only by the builder's build method; this class itself has no getter or setter for
     * it.
     */
    private String[] range;
    private boolean selected;
    private boolean plus;
    private boolean showDialog;
    private boolean lottieAnimation;
    private int lottieSource;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public boolean isPlus() {
        return plus;
    }

    public void setPlus(final boolean plus) {
        this.plus = plus;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(final boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isLottieAnimation() {
        return lottieAnimation;
    }

    public void setLottieAnimation(final boolean lottieAnimation) {
        this.lottieAnimation = lottieAnimation;
    }

    public int getLottieSource() {
        return lottieSource;
    }

    public void setLottieSource(final int lottieSource) {
        this.lottieSource = lottieSource;
    }

    /**
     * The constructor is private, so aFilterItem is the only way to get a builder. Each setter
     * returns the same builder, which allows calls to be chained.
     */
    public static final class FilterItemBuilder {
        private int id;
        private String value;
        private String[] range;
        private boolean selected;
        private boolean plus;
        private boolean showDialog;
        /**
         * The explicit false matches Java's default for boolean fields, so it changes no behavior.
         */
        private boolean lottieAnimation = false;
        private int lottieSource;

        private FilterItemBuilder() {
        }

        public static FilterItemBuilder aFilterItem() {
            return new FilterItemBuilder();
        }

        public FilterItemBuilder id(final int id) {
            this.id = id;
            return this;
        }

        public FilterItemBuilder value(final String value) {
            this.value = value;
            return this;
        }

        public FilterItemBuilder range(final String[] range) {
            this.range = range;
            return this;
        }

        public FilterItemBuilder selected(final boolean selected) {
            this.selected = selected;
            return this;
        }

        public FilterItemBuilder plus(final boolean plus) {
            this.plus = plus;
            return this;
        }

        public FilterItemBuilder showDialog(final boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public FilterItemBuilder animation(final boolean lottieAnimation) {
            this.lottieAnimation = lottieAnimation;
            return this;
        }

        public FilterItemBuilder lottieSource(final int lottieSource) {
            this.lottieSource = lottieSource;
            return this;
        }

        /**
         * Every call creates a new FilterItem, so one builder can produce several items with the
         * same values. The range array reference is assigned, not copied, so later changes to that
         * array show up in every item built from it.
         */
        public FilterItem build() {
            final FilterItem filterItem = new FilterItem();
            filterItem.setId(id);
            filterItem.setValue(value);
            filterItem.setSelected(selected);
            filterItem.setPlus(plus);
            filterItem.setShowDialog(showDialog);
            // These three fields are written directly, which a nested class may do with the outer
            // class's private fields.
            filterItem.range = range;
            filterItem.lottieAnimation = lottieAnimation;
            filterItem.lottieSource = lottieSource;
            return filterItem;
        }
    }
}
