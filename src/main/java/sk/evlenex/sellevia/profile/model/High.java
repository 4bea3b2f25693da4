package sk.evlenex.sellevia.profile.model;

/**
 * One height of the onboarding picker: the text shown and the id saved ("" for the prompt row).
 */
public class High implements IdentifyValue {
    private String high;
    private String id;

    public High(String high, String id) {
        this.high = high;
        this.id = id;
    }

    public String getHigh() {
        return high;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return high;
    }
}
