package sk.evlenex.sellevia.profile.model.values;

/**
 * A value of a characteristic as an edit row keeps it.
 */
public class ProfileValuesWrapper {
}
