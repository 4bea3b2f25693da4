package sk.evlenex.sellevia.freeapi.handler;

import sk.evlenex.sellevia.common_api.Idsable;
import sk.evlenex.sellevia.freeapi.model.PostHashDataHelper;

/**
 * utiliti na porovnavanie hash z servera s hash jeho dat
 */
public class EqualatorHash {

    /**
     * Both collaborators are kept as given and passed on each check, so a later change to their
     * values changes the recomputed hash.
     */
    private PostHashDataHelper postHashDataHelper;
    private Idsable ids;

    public EqualatorHash(PostHashDataHelper postHashDataHelper, Idsable ids) {
        this.postHashDataHelper = postHashDataHelper;
        this.ids = ids;
    }

    /**
     * porovna data s osobitne zistenymi hattami
     *
     * @param s vsupny objekt
     * @return true ak sedia data s hashom, inak false
     */
    public boolean equalsHash(Statusable s) {
        // A null server hash or a null result from toHashable gives false.
        return s.getHashData() != null && s.getHashData().equals(s.toHashable(this.postHashDataHelper, this.ids));
    }
}
