/*
 * Response wrapper whose modules field is itself the ProfileWithCharacteristics payload, with no
 * inner holder class.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.profile.model.profile.ProfileWithCharacteristics;

public class ProfileWithCharacteristicsData {
    public ProfileWithCharacteristics modules;
}
