/*
 * Reply shape for saving a filter: a single boolean at modules.filter.result.
 */
package sk.evlenex.sellevia.users.api.model;

public class SaveFilterResponseData {

    public static class FilterSaveResult {
        public boolean result;
    }

    public class FilterSaveModules {
        public FilterSaveResult filter;
    }

    public FilterSaveModules modules;

}
