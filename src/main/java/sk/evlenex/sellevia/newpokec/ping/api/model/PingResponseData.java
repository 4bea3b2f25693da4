/*
 * Holds the payload of a ping response as one modules object. Its four fields match the module
 * keys a PingRequestData can ask for: ping, versions, userSimple and userFull. The fields have no
 * setters, and each getter returns null until its field is filled.
 */
package sk.evlenex.sellevia.newpokec.ping.api.model;

import sk.evlenex.sellevia.android.core.model.ping.PingContent;
import sk.evlenex.sellevia.android.core.model.ping.PingVersions;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.model.profile.UserSimple;

/**
 * Ping response data. Contains modules with Objects from ping.
 * Each object has its own deserialized type
 */

public class PingResponseData {

    public PingModules modules;

    public static class PingModules {
        private PingContent ping;
        private PingVersions versions;
        private UserSimple userSimple;
        private UserFull userFull;

        public PingContent getPing() {
            return ping;
        }

        public PingVersions getVersions() {
            return versions;
        }

        public UserSimple getUserSimple() {
            return userSimple;
        }

        public UserFull getUserFull() {
            return userFull;
        }
    }
}
