/*
 * Contract for a server reply: its status, numeric code, the hash the server sent, and a locally
 * computed hash for comparison.
 */
package sk.evlenex.sellevia.freeapi.handler;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.model.PostHashDataHelper;

public interface Statusable {

    String getStatus();

    int getCode();

    String getHashData();

    String toHashable(PostHashDataHelper postHashDataHelper, Idsable ids);

}
