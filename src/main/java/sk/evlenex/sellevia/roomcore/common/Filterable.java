/*
 * Contract for objects that take a UserFilter, with calls that mark where a filtering pass starts
 * and ends.
 */
package sk.evlenex.sellevia.roomcore.common;

import sk.evlenex.sellevia.roomcore.model.UserFilter;

public interface Filterable {

    void setStartFiltering();

    void setEndFiltering();

    void setFilter(UserFilter filter);

}
