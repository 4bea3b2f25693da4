/*
 * Gives callers access to the app's shared services through one getter each: the two API clients,
 * ads, configuration, repositories, theming and schedulers. Each implementation decides how these
 * objects are created and shared.
 */
package sk.evlenex.sellevia.android.core.application;

import sk.evlenex.sellevia.android.core.ads.AdsProvider;
import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.config.AppConfigProvider;
import sk.evlenex.sellevia.android.core.executor.SelleviaSchedulerProvider;
import sk.evlenex.sellevia.android.core.repository.RepositoryProvider;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;

public interface ComponentProvider {
    SelleviaApi getSelleviaApi();
    SignedUserApi getSignedUserApi();
    AdsProvider getAdsProvider();
    AppConfigProvider getAppConfigProvider();
    RepositoryProvider getRepositoryProvider();
    ThemeFactory getThemeFactory();
    SelleviaSchedulerProvider getSchedulerProvider();
}
