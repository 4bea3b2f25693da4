package sk.evlenex.sellevia.profile.model.response.response_refactor.modules;

/**
 * Wrapper for the modules block of a characteristics response.
 */
public class ProfileCharacteristicsData {
    public ProfileCharacteristicsModules modules;

    public static class ProfileCharacteristicsModules {
        public ProfileCharacteristicsModules characteristics;
    }
}
