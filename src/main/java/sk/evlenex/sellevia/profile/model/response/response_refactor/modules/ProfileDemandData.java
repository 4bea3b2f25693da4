/*
 * Response wrapper nesting the ProfileDemand under modules.profileDemand, unwrapped when a profile
 * demand is fetched.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.ProfileDemand;

public class ProfileDemandData {
    public ProfileDemandModules modules;

    public static class ProfileDemandModules {
        public ProfileDemand profileDemand;
    }
}
