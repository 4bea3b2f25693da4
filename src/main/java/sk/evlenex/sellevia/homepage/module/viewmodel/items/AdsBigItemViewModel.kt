/*
 * Backs a home-page item that carries no data. Its source is a new MutableLiveData that nothing
 * here ever sets, and refresh does nothing. The class only passes on the mediator's
 * componentProvider and gaTracker for the view to use.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.evlenex.sellevia.android.core.application.ComponentProvider
import sk.evlenex.sellevia.common_api.GATracker
import sk.evlenex.sellevia.homepage.module.model.EmptyData
import sk.evlenex.sellevia.homepage.module.model.HomePageItem
import sk.evlenex.sellevia.homepage.module.repository.HomePageRepository
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class AdsBigItemViewModel(homePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) :
    BaseItemViewModel<EmptyData>(homePageViewModel) {

    val componentProvider: ComponentProvider = homePageViewModel.componentProvider
    val gaTracker: GATracker = homePageViewModel.gaTracker

    /**
     * Each call builds a new, empty MutableLiveData, so no repository value ever reaches this
     * item.
     */
    override fun getSourceData(repository: HomePageRepository): LiveData<HomePageItem<EmptyData>> =
        MutableLiveData()


    override fun refresh() {
        // no-op
    }
}
