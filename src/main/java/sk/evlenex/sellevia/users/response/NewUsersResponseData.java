/*
 * Plain data holder for the new-users response, whose modules block carries the new users list and
 * the filter data.
 */
package sk.evlenex.sellevia.users.response;

import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.UserLiteList;

public class NewUsersResponseData {

    public NewUsersModules modules;

    public static class NewUsersModules {
        public UserLiteList newUsers;
        public FilterModel filter;
    }
}
