/*
 * Response wrapper that nests the ProfileCharacteristics payload one level down, under
 * modules.characteristics, in deserialized data.
 */
package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;

public class ProfileCharacteristicsData {
    public ProfileCharacteristicsModules modules;

    public static class ProfileCharacteristicsModules {
        public ProfileCharacteristics characteristics;
    }
}
