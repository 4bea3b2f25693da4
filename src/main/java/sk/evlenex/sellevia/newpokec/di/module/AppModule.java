/*
 * Dagger module that provides the application object as a singleton and a Context, both stored
 * once when the module is constructed from the App it is given.
 */
package sk.evlenex.sellevia.newpokec.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sk.evlenex.sellevia.App;

@Module
public class AppModule {

    private App applciation;
    private Context context;

    @Provides
    Context provideContext() {
        return context;
    }

    public AppModule(App app) {
        applciation = app;
        // The base context is read only here, so provideContext returns this same stored object on
        // every call.
        context = applciation.getBaseContext();
    }

    @Provides
    @Singleton
    App provideApp() {
        return applciation;
    }
}
