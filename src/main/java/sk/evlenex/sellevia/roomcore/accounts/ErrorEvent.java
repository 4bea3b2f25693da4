/*
 * Carries a StatusInterface on the bus when AccessManager reports a failure, such as lost network
 * or a failed login step.
 */
package sk.evlenex.sellevia.roomcore.accounts;

import sk.evlenex.sellevia.roomcore.common.StatusInterface;

public class ErrorEvent {
    StatusInterface status;

    public ErrorEvent(StatusInterface statusInterface){
        this.status = statusInterface;
    }

    public StatusInterface getStatusInterface() {
        return status;
    }

    public void setStatusInterface(StatusInterface status) {
        this.status = status;
    }
}
