/*
 * Builds the two blocking-screen view models and passes each the repository this factory was
 * given, so both receive the same repository object.
 */
package sk.evlenex.sellevia.blocking.presentation.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import sk.evlenex.sellevia.blocking.presentation.repository.BlockRepository
import sk.evlenex.sellevia.blocking.presentation.viewmodel.BlockUsersViewModel
import sk.evlenex.sellevia.blocking.presentation.viewmodel.SearchBlockUserViewModel

class BlockViewModelFactory(
    private val repository: BlockRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Matches the exact requested class. Any other class goes to NewInstanceFactory, which needs a
     * no-argument constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            BlockUsersViewModel::class.java -> BlockUsersViewModel(repository) as T
            SearchBlockUserViewModel::class.java -> SearchBlockUserViewModel(repository) as T
            else -> super.create(modelClass)
        }
    }

}
