/*
 * Adapts a ping request's outcome to a PingResponseHandler. onNext passes the Result to
 * onPingSuccess, and onError passes the throwable to onPingError, with no processing of its own.
 */
package sk.evlenex.sellevia.restobserver.common;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.rest.PingRequest;

public class PingObserver extends RestObserver<PingRequest.Result> {

    private PingResponseHandler responseHandler;

    public PingObserver(PingResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onNext(PingRequest.Result args) {
        responseHandler.onPingSuccess(args);
    }

    @Override
    public void onError(Throwable e) {
        responseHandler.onPingError(e);
    }

    /**
     * Both callbacks call the handler given to the constructor without a null check, so that
     * handler must not be null.
     */
    public interface PingResponseHandler {
        void onPingError(Throwable error);

        void onPingSuccess(PingRequest.Result args);
    }
}
