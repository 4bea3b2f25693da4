/*
 * Bundles a user list, a city with its coordinates held as strings, a filter and a search text.
 */
package sk.evlenex.sellevia.users.model;

public class UserListData {
    public UserLiteList userLiteList;
    public GpsCity city;

    public class GpsCity {
        public String name;
        public String latitude;
        public String longitude;

    }

    public FilterModel filter;
    public String searchText;
}
