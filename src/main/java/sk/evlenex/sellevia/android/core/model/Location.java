package sk.evlenex.sellevia.android.core.model;

import java.io.Serializable;

/**
 * The city of a user in lists.
 */
public class Location implements Serializable {
    public String cityName;
}
