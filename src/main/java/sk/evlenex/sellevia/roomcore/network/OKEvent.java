/*
 * Mutable event wrapper around one StatusInterface value, which its getter and setter pair can
 * read or replace after construction.
 */
package sk.evlenex.sellevia.roomcore.network;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

public class OKEvent {

    StatusInterface status;

    public OKEvent(StatusInterface statusInterface) {
        this.status = statusInterface;
    }

    public StatusInterface getiStatusInterface() {
        return status;
    }

    public void setiStatusInterface(StatusInterface iStatusInterface) {
        this.status = iStatusInterface;
    }
}
