/*
 * Plain data holder for the friends-list response, whose modules block carries the friends list
 * and the filter data.
 */
package sk.evlenex.sellevia.users.response;

import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.UserLiteList;

public class FriendsUserResponseData {
    public MyFriendsModules modules;

    public static class MyFriendsModules {
        public UserLiteList myFriends;
        public FilterModel filter;
    }
}
