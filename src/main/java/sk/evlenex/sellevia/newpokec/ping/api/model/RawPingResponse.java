package sk.evlenex.sellevia.newpokec.ping.api.model;

/**
 * Plain response from ping. Contains data in {@link PingResponseData} and
 * response code and status
 */

public class RawPingResponse {
    /**
     * Filled by PingResponseMaper from the response envelope, unchanged.
     */
    public int code;
    public String status;
    public PingResponseData data;
}
