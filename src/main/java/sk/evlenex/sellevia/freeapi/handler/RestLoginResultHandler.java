/*
 * Turns a server reply into a RestStatus. The reply's hash is checked first through an
 * EqualatorHash built from the helper and ids, and only a reply whose hash matches has its numeric
 * code mapped to a constant.
 */
package sk.evlenex.sellevia.freeapi.handler;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.model.PostHashDataHelper;

public class RestLoginResultHandler {

    private EqualatorHash equalatorHash;

    public RestLoginResultHandler(PostHashDataHelper postHashDataHelper, Idsable ids) {

        equalatorHash = new EqualatorHash(postHashDataHelper, ids);
    }

    public RestStatus getStatus(Statusable statusable) {

        // A failed hash check wins over any code, so a reply with code 0 but a wrong hash still
        // gives BadHashClient.
        if (equalsHash(statusable)) {

            return findStatus(statusable.getCode());
        }

        return RestStatus.BadHashClient;
    }

    public RestStatus getStatusWithOutHash(Statusable statusable) {
        return findStatus(statusable.getCode());
    }

    /**
     * Returns the first constant whose code equals statusCode, else Undefined; for example, 999
     * gives Undefined.
     */
    public RestStatus findStatus(int statusCode) {

        for (RestStatus restStatus : RestStatus.values()) {
            if (restStatus.getCode() == statusCode) {
                return restStatus;
            }
        }

        return RestStatus.Undefined;
    }

    /**
     * porovna data s osobitne zistenymi hattami
     *
     * @param s vsupny objekt
     * @return true ak sedia data s hashom, inak false
     */
    public boolean equalsHash(Statusable s) {
        return this.equalatorHash.equalsHash(s);
    }
}
