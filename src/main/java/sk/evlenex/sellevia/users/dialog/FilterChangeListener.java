package sk.evlenex.sellevia.users.dialog;

import sk.evlenex.sellevia.users.model.FilterModel;

/**
 * Told when the users filter has changed, so the list can be loaded again.
 */
public interface FilterChangeListener {

    void onFilterChanged(FilterModel filterData);
}
