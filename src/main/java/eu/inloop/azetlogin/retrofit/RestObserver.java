package eu.inloop.azetlogin.retrofit;

import rx.Subscriber;

/**
 * Receives the result of a request on the main thread. Completion needs no handling, and upload
 * progress is reported only to observers that override it.
 */
public abstract class RestObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * @param uploaded       bytes written since the last report
     * @param totalUploaded  bytes written so far
     * @param totalLength    length of the whole request body, or -1 when unknown
     */
    public void onUploadProgress(long uploaded, long totalUploaded, long totalLength) {
    }
}
