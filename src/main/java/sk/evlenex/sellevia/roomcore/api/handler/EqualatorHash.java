/*
 * Checks a server response against its signature by asking the response to rebuild its own HMAC
 * from the helper, crypto utility and ids held here, then comparing that with the hash the
 * response carried.
 */
package sk.evlenex.sellevia.roomcore.api.handler;

import sk.evlenex.sellevia.roomcore.api.model.PostHashDataHelper;
import sk.evlenex.sellevia.roomcore.util.CryptUtil;
import sk.evlenex.sellevia.roomcore.util.Ids;

public class EqualatorHash {
    private Ids ids;
    private PostHashDataHelper postHashDataHelper;
    private CryptUtil cryptUtil;

    public EqualatorHash(PostHashDataHelper postHashDataHelper, CryptUtil cryptUtil, Ids ids) {
        this.postHashDataHelper = postHashDataHelper;
        this.ids=ids;
        this.cryptUtil=cryptUtil;
    }

    public boolean equalsHash(Statusable result) {
        // The expected hash is computed before the null check, so toHashable runs even when the
        // response carries no hash.
        String calculatedHash = result.toHashable(postHashDataHelper, cryptUtil, ids);
        String hash = result.getHashData();
        // A null hash from the response counts as a mismatch and returns
        // false.
        return hash != null && hash.equals(calculatedHash);
    }
}
