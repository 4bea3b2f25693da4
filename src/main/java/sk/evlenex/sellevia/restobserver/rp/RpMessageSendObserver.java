/*
 * Forwards the result of sending an rp message to onRpSendSuccess, and any error to onRpSendError,
 * on the handler given to the constructor.
 */
package sk.evlenex.sellevia.restobserver.rp;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.rest.rp.SendRpRequest;

public class RpMessageSendObserver extends RestObserver<SendRpRequest.Result> {

    RpSendResultHandler resulthandler;

    /**
     * Stored as given; a null handler makes both callbacks throw.
     */
    public RpMessageSendObserver(RpSendResultHandler resulthandler) {
        this.resulthandler = resulthandler;
    }

    @Override
    public void onError(Throwable e) {
        resulthandler.onRpSendError(e);
    }

    @Override
    public void onNext(SendRpRequest.Result args) {
        resulthandler.onRpSendSuccess(args);
    }

    public interface RpSendResultHandler {
        void onRpSendError(Throwable error);

        void onRpSendSuccess(SendRpRequest.Result args);
    }
}
