/*
 * Adapts AppModule.provideApp to a Factory. Each get() calls the module again with no caching, and
 * a null result throws instead of being handed on. Any caching comes from the DoubleCheck wrapper
 * in the component.
 */
package sk.evlenex.sellevia.newpokec.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sk.evlenex.sellevia.App;

public final class AppModule_ProvideAppFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApp(module);
  }

  public static AppModule_ProvideAppFactory create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }

  public static App provideApp(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}
