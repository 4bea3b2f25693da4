/*
 * Receives loaded user prompts and passes them to a receiver only when there is something to show.
 * Errors are printed and go no further.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.observer;

import sk.evlenex.sellevia.android.core.usecase.DefaultObserver;
import sk.evlenex.sellevia.common.module.model.UserPrompts;

public class UserPromptsObserver extends DefaultObserver<UserPrompts> {

    public interface UserPromptsReceiver {
        void onUserPromptsReceived(UserPrompts userPrompts);
    }

    UserPromptsReceiver receiver;

    public UserPromptsObserver(UserPromptsReceiver userPromptsReceiver) {
        receiver = userPromptsReceiver;
    }

    @Override
    public void onNext(UserPrompts userPrompts) {
        // Null prompts, a null list or an empty list are all dropped silently, so the receiver
        // only ever sees at least one prompt.
        if(userPrompts != null && userPrompts.getPrompts() != null && userPrompts.getPrompts().size() > 0) {
            receiver.onUserPromptsReceived(userPrompts);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if(throwable != null) {
            throwable.printStackTrace();
        }
    }
}
