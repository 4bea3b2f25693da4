/*
 * Relays the add-friend response to a handler, attaching the user and list position captured at
 * construction on success; an error is forwarded with the throwable alone.
 */
package sk.evlenex.sellevia.restobserver.users;

import eu.inloop.azetlogin.retrofit.RestObserver;

import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.rest.friends.AddFriendRequest;

public class AddFriendObserver extends RestObserver<AddFriendRequest.Result> {

    private final AddFriendResultHandler handler;
    private UserFull userData;
    int position;

    public AddFriendObserver(AddFriendResultHandler handler, UserFull userData, int position) {
        this.handler = handler;
        this.userData = userData;
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        handler.onAddFriendError(e);
    }

    @Override
    public void onNext(AddFriendRequest.Result args) {
        // userData and position come from the constructor, not from the response, so they describe
        // the item as it was when this observer was built.
        handler.onAddFriendSuccess(args, userData,position);
    }

    public interface AddFriendResultHandler {
        void onAddFriendError(Throwable error);

        void onAddFriendSuccess(AddFriendRequest.Result args, UserFull userData, int position);
    }
}
