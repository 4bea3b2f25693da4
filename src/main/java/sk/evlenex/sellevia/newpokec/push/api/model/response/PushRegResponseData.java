package sk.evlenex.sellevia.newpokec.push.api.model.response;

/**
 * Registration and unregistration share this response shape: the pushToken module's result.
 */
public class PushRegResponseData {
    public PushRegResultModules modules;

    public static class PushRegResultModules {
        public PushRegResult pushToken;
    }

    public static class PushRegResult {
        /**
         * Stays false when the key is missing.
         */
        public boolean result;
    }
}
