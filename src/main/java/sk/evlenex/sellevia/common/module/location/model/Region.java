package sk.evlenex.sellevia.common.module.location.model;

import sk.evlenex.sellevia.common.module.location.adapter.LocationItem;

/**
 * A region of a country; its id selects the cities.
 */
public class Region implements LocationItem {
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
