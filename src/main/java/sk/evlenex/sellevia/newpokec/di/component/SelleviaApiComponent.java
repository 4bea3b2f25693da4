package sk.evlenex.sellevia.newpokec.di.component;

import dagger.Component;

import javax.inject.Singleton;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.newpokec.di.module.SelleviaApiModule;

/**
 * Each built component shares one SelleviaApi across its selleviaApi() calls.
 */
@Singleton
@Component(modules = SelleviaApiModule.class)
public interface SelleviaApiComponent {

    SelleviaApi selleviaApi();

}
