package sk.evlenex.sellevia.common.module.location.model;

import sk.evlenex.sellevia.common.module.location.adapter.LocationItem;

/**
 * A country of the location lists; its id selects the regions.
 */
public class Country implements LocationItem {
    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
