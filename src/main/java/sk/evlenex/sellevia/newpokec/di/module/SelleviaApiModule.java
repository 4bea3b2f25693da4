/*
 * Dagger module that builds one SelleviaApiManager from the user agent string, auth data, rate
 * limiter and read-write lock passed to its constructor, and provides it as the singleton
 * SelleviaApi.
 */
package sk.evlenex.sellevia.newpokec.di.module;

import dagger.Module;
import dagger.Provides;

import eu.inloop.azetlogin.common.RateLimiter;

import java.util.concurrent.locks.ReadWriteLock;

import javax.inject.Singleton;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.newpokec.api.SelleviaApiManager;
import sk.evlenex.sellevia.newpokec.api.SelleviaAuthData;

@Module
public class SelleviaApiModule {

    private final SelleviaApi manager;

    public SelleviaApiModule(String userAgent,
                          SelleviaAuthData authData,
                          RateLimiter rateLimitter,
                          ReadWriteLock rwLock) {
        // Built eagerly in the constructor, so provideApi returns this one object on every call.
        manager = new SelleviaApiManager(userAgent, authData, rateLimitter, rwLock);
    }

    @Provides
    @Singleton
    SelleviaApi provideApi() {
        return manager;
    }
}
