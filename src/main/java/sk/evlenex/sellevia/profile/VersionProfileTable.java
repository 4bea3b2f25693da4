/*
 * Contract for components that supply profile characteristics to a ProfileDataSetter callback.
 */
package sk.evlenex.sellevia.profile;

import sk.evlenex.sellevia.common.module.profile.rest.ProfileDataSetter;

public interface VersionProfileTable {
    void getProfileCharacteristics(ProfileDataSetter profilePersonalityDataSetter);
}
