/*
 * Passes the generic SimpleResult of a friend removal, plus the user and position stored at
 * construction, to the handler; on failure it passes only the error.
 */
package sk.evlenex.sellevia.restobserver.users;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.general.SimpleResult;

public class RemoveFriendObserver extends RestObserver<SimpleResult> {

    private final RemoveUserResultHandler handler;
    private UserFull userData;
    /**
     * Package-private, unlike the other two fields, and read only in onNext.
     */
    int position;

    public RemoveFriendObserver(RemoveUserResultHandler handler, UserFull userData,int position) {
        this.handler = handler;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        handler.onRemoveFriendError(e);
    }

    /**
     * The success callback gets the user and position back so the caller can match the response to
     * the item it acted on.
     */
    @Override
    public void onNext(SimpleResult args) {
        handler.onRemoveFriendSuccess(args, userData,position);

    }

    public interface RemoveUserResultHandler {
        void onRemoveFriendError(Throwable error);

        void onRemoveFriendSuccess(SimpleResult args, UserFull userData, int position);
    }
}
