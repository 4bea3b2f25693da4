/*
 * Use case that registers an FCM token with the server: its Params carry the token, and
 * buildObservable hands them to the repository, which builds the PUT request from params.fcmToken.
 * The thread executor and post-execution thread are passed on to the UseCase base class.
 */
package sk.evlenex.sellevia.newpokec.push.api.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.newpokec.push.api.model.response.PushRegResponseData;
import sk.evlenex.sellevia.newpokec.push.api.repository.PushApiRepository;

public class FCMPushRegisterUseCase extends UseCase<PushRegResponseData, FCMPushRegisterUseCase.Params> {

    private PushApiRepository pushRepository;

    public FCMPushRegisterUseCase(PushApiRepository pushRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.pushRepository = pushRepository;
    }

    @Override
    protected Observable<PushRegResponseData> buildObservable(Params params) {
        return pushRepository.registerPush(params);
    }

    /**
     * Token holder read by the repository; a null token is passed along without any check here.
     */
    public static class Params {
        public String fcmToken;

        public Params(String fcmToken) {
            this.fcmToken = fcmToken;
        }
    }
}
