/*
 * Use case that reports this device's details to the server. Callers wrap a UserAgent in Params,
 * and buildObservable passes it to the GeneralRepository. The thread executor and post-execution
 * thread are handed to the UseCase base class.
 */
package sk.evlenex.sellevia.newpokec.general.usecase;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.config.UserAgent;
import sk.evlenex.sellevia.android.core.executor.PostExecutionThread;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;
import sk.evlenex.sellevia.android.core.usecase.UseCase;
import sk.evlenex.sellevia.newpokec.general.model.DeviceInfoResponseData;
import sk.evlenex.sellevia.newpokec.general.repository.GeneralRepository;

public class GeneralUseCase extends UseCase<DeviceInfoResponseData, GeneralUseCase.Params> {

    private GeneralRepository repository;

    /**
     * Carries only the user agent; the repository reads the auth data itself when it builds the
     * request.
     */
    public static class Params {
        private UserAgent userAgent;
        public Params(UserAgent ua) {
            userAgent = ua;
        }

        public UserAgent getUserAgent() {
            return userAgent;
        }
    }

    public GeneralUseCase(GeneralRepository generalRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        repository = generalRepository;
    }

    @Override
    protected Observable<DeviceInfoResponseData> buildObservable(Params params) {
        // Adds no work of its own, so subscribers get the repository's response data unchanged.
        return repository.putDeviceInfo(params);
    }
}
