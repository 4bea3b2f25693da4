/*
 * Keeps a map from repository interface to the one instance built for it. getRepository looks the
 * class up and calls create only on a miss, then stores the result, so later calls return that
 * same object. Both run under this provider's monitor, so two threads cannot build two instances
 * of one kind. create builds each implementation from the app's API client and, for some kinds,
 * its scheduler or config provider.
 */
package sk.evlenex.sellevia.newpokec;

import java.util.HashMap;
import java.util.Map;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.repository.RepositoryProvider;
import sk.evlenex.sellevia.blocking.presentation.repository.BlockRepository;
import sk.evlenex.sellevia.blocking.presentation.repository.BlockRepositoryImpl;
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository;
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepositoryImpl;
import sk.evlenex.sellevia.rate.repository.RateRepository;
import sk.evlenex.sellevia.rate.repository.RateRepositoryImpl;
import sk.evlenex.sellevia.report.ReportRepositoryImpl;
import sk.evlenex.sellevia.report.repository.ReportRepository;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;
import sk.evlenex.sellevia.users.repository.UsersApiRepositoryImpl;

/**
 * Hands out one repository of each kind for the whole app, built on first request, so screens
 * that share a repository see the same state.
 */
public class SelleviaRepositoryProvider implements RepositoryProvider {

    private final App app;
    private final Map<Class<?>, Object> repositories = new HashMap<>();

    public SelleviaRepositoryProvider(App app) {
        this.app = app;
    }

    @Override
    public synchronized <T> T getRepository(Class<T> rep) {
        // The requested class object itself is the key.
        Object repository = repositories.get(rep);
        if (repository == null) {
            repository = create(rep);
            repositories.put(rep, repository);
        }
        // The cast holds because create picks the implementation by this same class.
        return rep.cast(repository);
    }

    private Object create(Class<?> rep) {
        SelleviaApi api = app.getSelleviaApi();
        if (rep == ReportRepository.class) {
            return new ReportRepositoryImpl(api);
        }
        if (rep == UsersApiRepository.class) {
            return new UsersApiRepositoryImpl(api);
        }
        if (rep == BlockRepository.class) {
            return new BlockRepositoryImpl(api, app.getSchedulerProvider());
        }
        if (rep == RateRepository.class) {
            return new RateRepositoryImpl(api, app.getSchedulerProvider());
        }
        if (rep == HomePageRepository.class) {
            return new HomePageRepositoryImpl(api, app.getAppConfigProvider(), app.getSchedulerProvider(), app);
        }
        // Nothing is stored for an unknown class, so every such request throws again.
        throw new IllegalArgumentException("No repository for " + rep.getName());
    }
}
