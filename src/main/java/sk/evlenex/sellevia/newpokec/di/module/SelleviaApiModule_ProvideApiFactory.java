/*
 * Dagger factory that supplies SelleviaApi by calling SelleviaApiModule.provideApi and checking
 * the result for null. The static provideApi lets callers reach the module without creating a
 * factory.
 */
package sk.evlenex.sellevia.newpokec.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;

public final class SelleviaApiModule_ProvideApiFactory
    implements Factory<SelleviaApi> {
  private final SelleviaApiModule module;

  public SelleviaApiModule_ProvideApiFactory(SelleviaApiModule module) {
    this.module = module;
  }

  @Override
  public SelleviaApi get() {
    return provideApi(module);
  }

  public static SelleviaApiModule_ProvideApiFactory create(SelleviaApiModule module) {
    return new SelleviaApiModule_ProvideApiFactory(module);
  }

  public static SelleviaApi provideApi(SelleviaApiModule instance) {
    // A null returned by the module fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideApi());
  }
}
