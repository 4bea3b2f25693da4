/*
 * Dagger component implementation for SelleviaApiComponent. Callers go through builder(), pass a
 * non-null SelleviaApiModule, then call build(), which hands the module to a component that wraps
 * the module's API factory in a DoubleCheck provider. selleviaApi() reads from that provider, so
 * the API object is created on the first call and reused by that component afterwards.
 */
package sk.evlenex.sellevia.newpokec.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.newpokec.di.module.SelleviaApiModule;
import sk.evlenex.sellevia.newpokec.di.module.SelleviaApiModule_ProvideApiFactory;

public final class DaggerSelleviaApiComponent {
    /**
     * Not instantiable; builder() is the only entry point.
     */
    private DaggerSelleviaApiComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SelleviaApiModule selleviaApiModule;

        private Builder() {
        }

        /**
         * A null module fails here with a NullPointerException rather than later at build().
         */
        public Builder selleviaApiModule(SelleviaApiModule selleviaApiModule) {
            this.selleviaApiModule = Preconditions.checkNotNull(selleviaApiModule);
            return this;
        }

        public SelleviaApiComponent build() {
            // Throws IllegalStateException if selleviaApiModule(...) was never called.
            Preconditions.checkBuilderRequirement(selleviaApiModule, SelleviaApiModule.class);
            return new SelleviaApiComponentImpl(selleviaApiModule);
        }
    }

    private static final class SelleviaApiComponentImpl implements SelleviaApiComponent {
        private Provider<SelleviaApi> provideApiProvider;

        private final SelleviaApiComponentImpl selleviaApiComponentImpl = this;

        /**
         * The provider is wired once, here during construction, before any selleviaApi() call.
         */
        private SelleviaApiComponentImpl(SelleviaApiModule selleviaApiModuleParam) {
            initialize(selleviaApiModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SelleviaApiModule selleviaApiModuleParam) {
            // DoubleCheck caches the first SelleviaApi, so every selleviaApi() call on this component
            // returns that same instance.
            this.provideApiProvider = DoubleCheck.provider(SelleviaApiModule_ProvideApiFactory.create(selleviaApiModuleParam));
        }

        @Override
        public SelleviaApi selleviaApi() {
            return provideApiProvider.get();
        }
    }
}
