/*
 * Builds RateMessageViewModel with the repository and client info given to this factory; any other
 * requested class falls back to NewInstanceFactory's no-argument construction.
 */
package sk.evlenex.sellevia.rate.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import sk.evlenex.sellevia.rate.model.request.ContactSupportRequest
import sk.evlenex.sellevia.rate.repository.RateRepository
import sk.evlenex.sellevia.rate.viewmodel.RateMessageViewModel

class RateMessageViewFactory(
    private val repository: RateRepository,
    private val clientInfoData: ContactSupportRequest.ClientInfoData
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == RateMessageViewModel::class.java) {
            // The cast is unchecked but holds because modelClass was just compared with this exact
            // class.
            RateMessageViewModel(repository, clientInfoData) as T
        } else super.create(modelClass)
    }
}
