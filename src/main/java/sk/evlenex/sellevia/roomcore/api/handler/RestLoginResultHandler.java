/*
 * Turns a parsed response into a RestStatus, either verifying its signature first through an
 * EqualatorHash built from the same helper, crypto utility and ids, or skipping that check.
 */
package sk.evlenex.sellevia.roomcore.api.handler;

import sk.evlenex.sellevia.roomcore.api.model.PostHashDataHelper;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class RestLoginResultHandler {
    private EqualatorHash equalatorHash;

    public RestLoginResultHandler(PostHashDataHelper postHashDataHelper, CryptUtil cryptUtil, Ids ids) {
        this.equalatorHash=new EqualatorHash(postHashDataHelper,cryptUtil,ids);
    }

    public RestStatus getStatus(Statusable result) {
        // A signature mismatch takes precedence over whatever code the server sent and is reported
        // as the client-side BadHashClient (107).
        if (!equalsHash(result)) {
            return RestStatus.BadHashClient;
        }
        return findStatus(result.getCode());
    }

    public RestStatus getStatusWithOutHash(Statusable result) {
        return findStatus(result.getCode());
    }

    /**
     * Linear search over the enum, like RestStatus.findStatus; an unknown code such as 999 yields
     * Undefined rather than null.
     */
    public RestStatus findStatus(int code) {
        for (RestStatus st : RestStatus.values()) {
            if (st.getCode() == code) return st;
        }
        return RestStatus.Undefined;
    }

    public boolean equalsHash(Statusable result) {
        return this.equalatorHash.equalsHash(result);
    }
}
