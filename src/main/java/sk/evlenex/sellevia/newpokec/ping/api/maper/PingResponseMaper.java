/*
 * Copies the code, status and data payload of a generic ping ResponseData into a RawPingResponse.
 * PingApiRepositoryImpl applies it to each emitted response, so callers get a ping-specific type.
 */
package sk.evlenex.sellevia.newpokec.ping.api.maper;

import sk.evlenex.sellevia.android.core.api.data.ResponseData;
import sk.evlenex.sellevia.newpokec.ping.api.model.PingResponseData;
import sk.evlenex.sellevia.newpokec.ping.api.model.RawPingResponse;

/**
 * Maper for Ping response
 */

public class PingResponseMaper {
    public static RawPingResponse mapPingResponse(ResponseData<PingResponseData> response) {
        RawPingResponse rawResponse = new RawPingResponse();
        rawResponse.code = response.code;
        rawResponse.status = response.status;
        rawResponse.data = response.data;
        return rawResponse;
    }
}
