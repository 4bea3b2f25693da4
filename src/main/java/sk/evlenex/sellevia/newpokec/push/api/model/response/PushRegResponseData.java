package sk.evlenex.sellevia.newpokec.push.api.model.response;

/**
 * Registration and unregistration share this response shape.
 */
public class PushRegResponseData {
    public PushRegResultModules modules;

    public static class PushRegResultModules {
        /**
         * Stays false when the key is missing.
         */
        public boolean result;
    }
}
