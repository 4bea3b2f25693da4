package sk.evlenex.sellevia.profile.model.items;

/**
 * One choice of a characteristic: the id saved as its value and the title shown.
 */
public class Item {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
