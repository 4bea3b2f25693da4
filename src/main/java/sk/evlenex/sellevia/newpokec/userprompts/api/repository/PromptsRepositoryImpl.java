/*
 * Fetches user prompts through the shared API manager. It builds the Retrofit interface once,
 * wraps each call in the manager's authenticated call, and maps the response to UserPrompts.
 * Errors are logged and then still passed on to subscribers.
 */
package sk.evlenex.sellevia.newpokec.userprompts.api.repository;

import android.util.Log;

import io.reactivex.Observable;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.common.module.model.UserPrompts;
import sk.evlenex.sellevia.newpokec.ping.api.repository.PingApiRepositoryImpl;
import sk.evlenex.sellevia.newpokec.userprompts.api.model.PromptsRequestData;
import sk.evlenex.sellevia.newpokec.userprompts.api.model.UserPromptsResponseMapper;

public class PromptsRepositoryImpl implements PromptsRepository {

    private SelleviaApi apiManager;
    private PromptsApi promptsApi;

    public PromptsRepositoryImpl(SelleviaApi selleviaApi) {
        apiManager = selleviaApi;
        // Created once in the constructor and reused for every call.
        promptsApi = apiManager.createApi(PromptsApi.class);
    }

    @Override
    public Observable<UserPrompts> executePing(Void aVoid) {
        // A new PromptsRequestData is built inside the lambda, so each call reads the auth data
        // current at that moment.
        return apiManager.authenticatedApi(() -> promptsApi.getUserprompts(new PromptsRequestData(apiManager.getAuthData())))
                .map(UserPromptsResponseMapper::mapResponse)
                .doOnError(throwable -> Log.e(PingApiRepositoryImpl.class.getName(), throwable.getMessage()));
    }
}
