/*
 * Response wrapper nesting a ProfileDemandAnswer under modules.profileDemand, the same field name
 * ProfileDemandData uses for another type.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.ProfileDemandAnswer;

public class ProfileDemandAnswerData {
    public ProfileDemandAnswerModules modules;

    public static class ProfileDemandAnswerModules {
        public ProfileDemandAnswer profileDemand;
    }
}
