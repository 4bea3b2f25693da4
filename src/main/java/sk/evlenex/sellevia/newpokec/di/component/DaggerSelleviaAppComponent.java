/*
 * Builds the app component from an AppModule given to the builder. build() refuses to run without
 * that module, and the component wraps the module's App factory in DoubleCheck. As a result, app()
 * asks the module once and then returns that same App on every call, from any thread.
 */
package sk.evlenex.sellevia.newpokec.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.newpokec.di.module.AppModule;
import sk.evlenex.sellevia.newpokec.di.module.AppModule_ProvideAppFactory;

public final class DaggerSelleviaAppComponent {
    private DaggerSelleviaAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module throws here, at the call, rather than later at build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public SelleviaAppComponent build() {
            // Throws IllegalStateException if appModule was never called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new SelleviaAppComponentImpl(appModule);
        }
    }

    private static final class SelleviaAppComponentImpl implements SelleviaAppComponent {
        private Provider<App> provideAppProvider;

        private SelleviaAppComponentImpl(AppModule appModuleParam) {
            initialize(appModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppModule appModuleParam) {
            // DoubleCheck memoizes the factory, so provideApp runs at most once per component.
            this.provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModuleParam));
        }

        @Override
        public App app() {
            return provideAppProvider.get();
        }
    }
}
