/*
 * Builds each view model in a fixed set by comparing the requested class with known types. It
 * wires them with the constructor's dependencies or with repositories fetched from the
 * ComponentProvider's repository provider. The checks use class equality, so a subclass of a
 * listed type matches no branch and ends in the exception. Every call constructs a new instance;
 * the androidx ViewModelProvider keeps it per ViewModelStore, so create runs only when the store
 * has none.
 */
package sk.evlenex.sellevia.newpokec.core

import android.webkit.WebViewClient

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import sellevia.azet.sk.plusinfo.module.pluscode.viewmodel.PlusCouponCodeViewModel

import sk.evlenex.sellevia.App
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.android.core.executor.TaskExecutor
import sk.evlenex.sellevia.android.core.executor.UIThread
import sk.evlenex.sellevia.android.core.ping.PingerOwner
import sk.evlenex.sellevia.android.core.trial.TrialComponent
import sk.evlenex.sellevia.blocking.presentation.repository.BlockRepository
import sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel
import sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel
import sk.evlenex.sellevia.newpokec.ping.PingViewModel
import sk.evlenex.sellevia.newpokec.ping.api.repository.PingApiRepositoryImpl
import sk.evlenex.sellevia.rate.repository.RateRepository
import sk.evlenex.sellevia.rate.util.DeviceInfo
import sk.evlenex.sellevia.rate.viewmodel.RateMessageViewModel
import sk.evlenex.sellevia.report.repository.ReportRepository
import sk.evlenex.sellevia.report.viewmodel.ReportViewModel
import sk.evlenex.sellevia.users.repository.UsersApiRepository
import sk.evlenex.sellevia.users.viewmodel.SearchUserViewModel
import sk.evlenex.sellevia.users.viewmodel.UserViewModel

/**
 * The application, component provider and trackers are shared by every view model this factory
 * builds.
 */
class SelleviaViewModelFactory(
    private val application: App,
    private val provider: ComponentProvider,
    private val pingerOwner: PingerOwner,
    private val gaTracker: GATracker,
    private val webViewClient: WebViewClient,
    private val trialComponent: TrialComponent,
) : ViewModelProvider.Factory {
    /**
     * Each branch constructs the model and casts it to T, which holds because the class was just
     * matched exactly.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == HomePageViewModel::class.java) {
            return HomePageViewModel(
                provider,
                pingerOwner,
                gaTracker,
                webViewClient,
            ) as T
        }
        // Unlike the repository-backed models, this one gets a new PingApiRepositoryImpl around
        // the provider's API on each creation.
        if (modelClass == PingViewModel::class.java) {
            return PingViewModel(
                application,
                PingApiRepositoryImpl(
                    provider.getSelleviaApi(),
                ),
            ) as T
        }
        // Both blocking view models take the BlockRepository type from the repository provider.
        if (modelClass == BlockUsersViewModel::class.java) {
            return BlockUsersViewModel(
                provider.getRepositoryProvider().getRepository(BlockRepository::class.java),
            ) as T
        }
        if (modelClass == SearchBlockUserViewModel::class.java) {
            return SearchBlockUserViewModel(
                provider.getRepositoryProvider().getRepository(BlockRepository::class.java),
            ) as T
        }
        // The client info is read once here, at creation time, and passed in as a value.
        if (modelClass == RateMessageViewModel::class.java) {
            return RateMessageViewModel(
                provider.getRepositoryProvider().getRepository(RateRepository::class.java),
                DeviceInfo.getClientInfo(application),
            ) as T
        }
        // The report model gets TaskExecutor.get() for background work and a freshly made
        // UIThread.
        if (modelClass == ReportViewModel::class.java) {
            return ReportViewModel(
                provider.getRepositoryProvider().getRepository(ReportRepository::class.java),
                TaskExecutor.get(),
                UIThread(),
            ) as T
        }
        if (modelClass == PlusCouponCodeViewModel::class.java) {
            return PlusCouponCodeViewModel(
                provider,
                gaTracker,
            ) as T
        }
        // The user and search-user models both take the UsersApiRepository type, and only the user
        // model also gets the trial component.
        if (modelClass == UserViewModel::class.java) {
            return UserViewModel(
                application,
                provider.getRepositoryProvider().getRepository(UsersApiRepository::class.java),
                trialComponent,
            ) as T
        }
        if (modelClass == SearchUserViewModel::class.java) {
            return SearchUserViewModel(
                application,
                provider.getRepositoryProvider().getRepository(UsersApiRepository::class.java),
            ) as T
        }
        // A class with no branch above fails here, so every new view model needs its own branch.
        throw RuntimeException("No viewmodel found for class $modelClass")
    }
}
