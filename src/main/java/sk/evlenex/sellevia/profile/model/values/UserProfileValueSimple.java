package sk.evlenex.sellevia.profile.model.values;

import java.util.List;

import sk.evlenex.sellevia.profile.model.items.Value;

/**
 * The values the user has given the onboarding characteristics.
 */
public class UserProfileValueSimple {
    private List<Value> values;

    public List<Value> getValues() {
        return values;
    }
}
