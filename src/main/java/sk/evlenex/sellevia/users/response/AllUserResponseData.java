/*
 * Plain data holder for the all-users response: its modules carry the user list, the filter and a
 * located city.
 */
package sk.evlenex.sellevia.users.response;

import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.UserListData;
import sk.evlenex.sellevia.users.model.UserLiteList;

public class AllUserResponseData {
    public AllUsersModules modules;

    public static class AllUsersModules {
        public UserLiteList allUsers;
        public FilterModel filter;
        public LocationGpsCity locationGpsCity;
    }

    /**
     * This is a non-static inner class, so creating an instance needs an enclosing
     * AllUserResponseData.
     */
    public class LocationGpsCity {
        public boolean result;
        public UserListData.GpsCity city;
    }
}
