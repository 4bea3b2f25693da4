/*
 * Builds the module map for a ping request. Only createRequestData can construct it, because the
 * constructor is private. It stores the caller's AuthData through RequestData and puts the map
 * into the inherited modules field, which PingApiRepositoryImpl then passes as the GET query
 * value.
 */
package sk.evlenex.sellevia.newpokec.ping.api.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sk.evlenex.sellevia.android.core.api.AuthData;
import sk.evlenex.sellevia.android.core.api.data.RequestData;
import sk.evlenex.sellevia.rest.PingRequest;

/**
 * Ping request data format object.
 *
 */

public class PingRequestData extends RequestData {

    private PingRequestData(AuthData authData) {
        super(authData);
    }

    public static PingRequestData createRequestData(AuthData authData, String section,
                                                    boolean addUserSimple, int oponentId) {

        PingRequestData data = new PingRequestData(authData);
        Map map = new HashMap();

        map.put("ping", new Section(section));
        map.put("versions", JSONObject.NULL);

        if (addUserSimple) {
            map.put("userSimple", JSONObject.NULL);
        }

        // An id of 0 or below leaves out userFull, so only a positive id asks for it.
        if(oponentId  > 0){
            map.put("userFull", new PingRequest.UserFullPing(oponentId));
        }

        data.modules = map;

        return data;
    }

    static class Section {
        final String section;

        Section(String section) {
            this.section = section;
        }
    }
}
