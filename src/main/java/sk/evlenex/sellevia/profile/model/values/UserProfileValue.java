package sk.evlenex.sellevia.profile.model.values;

import java.util.List;

import sk.evlenex.sellevia.profile.model.items.Value;

/**
 * The values the user has given the characteristics of the profile form.
 */
public class UserProfileValue {
    private List<Value> values;

    public List<Value> getValues() {
        return values;
    }
}
