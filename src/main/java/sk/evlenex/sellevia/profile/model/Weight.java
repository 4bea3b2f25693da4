package sk.evlenex.sellevia.profile.model;

/**
 * One weight of the onboarding picker: the text shown and the id saved ("" for the prompt row).
 */
public class Weight implements IdentifyValue {
    private String weight;
    private String id;

    public Weight(String weight, String id) {
        this.weight = weight;
        this.id = id;
    }

    public String getWeight() {
        return weight;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return weight;
    }
}
