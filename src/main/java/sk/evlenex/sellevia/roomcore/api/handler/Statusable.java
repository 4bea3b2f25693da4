/*
 * Contract for a parsed response that exposes its code, status and server-supplied hash, and can
 * recompute the expected hash so that EqualatorHash can compare the two.
 */
package sk.evlenex.sellevia.roomcore.api.handler;

import sk.evlenex.sellevia.roomcore.api.model.PostHashDataHelper;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

public interface Statusable {
    public String getStatus();
    public int getCode();
    public String getHashData();

    String toHashable(PostHashDataHelper postHashDataHelper, CryptUtil cryptUtil, Ids ids);
}
