package sk.evlenex.sellevia.users.dialog;

import sk.evlenex.sellevia.users.model.FilterModel;

/**
 * A filter view that shows a loaded filter and takes a location picked elsewhere.
 */
public interface RefreshFilter {

    void setFilter(FilterModel filterModel);

    void setLocation(String location);
}
