/*
 * Plain data holder whose modules block carries only the list of last visited profiles.
 */
package sk.evlenex.sellevia.users.response;

import sk.evlenex.sellevia.users.model.UserLiteList;

public class LastVisitedProfilesResponseData {
    public Modules modules;

    public static class Modules {
        public UserLiteList lastVisitedProfiles;
    }
}
