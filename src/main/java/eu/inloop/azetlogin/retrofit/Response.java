/*
 * Holds a status code, a reason phrase and a fully read body; OkHttpService.makeRequest builds it
 * after reading every byte.
 */
package eu.inloop.azetlogin.retrofit;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A raw HTTP answer: status line and body, for callers that read the body themselves.
 */
public class Response {

    private final int mStatus;
    private final String mReason;
    private final Body mBody;

    public Response(int status, String reason, byte[] body) {
        mStatus = status;
        mReason = reason;
        mBody = new Body(body);
    }

    public int getStatus() {
        return mStatus;
    }

    public String getReason() {
        return mReason;
    }

    public Body getBody() {
        return mBody;
    }

    public static final class Body {
        /**
         * The array is stored as passed in, without a copy.
         */
        private final byte[] mBytes;

        Body(byte[] bytes) {
            mBytes = bytes;
        }

        /**
         * Each call returns a new stream over the same bytes, so the body can be read more than
         * once.
         */
        public InputStream in() {
            return new ByteArrayInputStream(mBytes);
        }

        public long length() {
            return mBytes.length;
        }
    }
}
