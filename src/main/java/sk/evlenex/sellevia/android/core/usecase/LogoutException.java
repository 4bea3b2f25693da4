package sk.evlenex.sellevia.android.core.usecase;

/**
 * Marker interface for observable exceptions that represent state in which the user
 * should be logged out. If such an exception is produced by a {@link UseCase},
 * the {@link UseCase} won't emit any item to {@link DefaultObserver#onNext(Object)},
 * which allows to handle the logout in the {@link DefaultObserver#onComplete()}
 */
public interface LogoutException {
}
