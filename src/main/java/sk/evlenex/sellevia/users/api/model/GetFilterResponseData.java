/*
 * Reply shape for fetching the stored filter, read from modules.filter.
 */
package sk.evlenex.sellevia.users.api.model;

import sk.evlenex.sellevia.users.model.FilterModel;

public class GetFilterResponseData{
    public class GetFilterModules{
        public FilterModel filter;
    }

    public GetFilterModules modules;
}
