/*
 * Dagger component, configured by AppModule, that exposes the App instance through app().
 */
package sk.evlenex.sellevia.newpokec.di.component;

import dagger.Component;

import javax.inject.Singleton;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.newpokec.di.module.AppModule;

@Singleton
@Component(modules = AppModule.class)
public interface SelleviaAppComponent {

    App app();

}
