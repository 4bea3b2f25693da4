/*
 * Holds six item view models built on the same mediator and shows in currentGroupType which of
 * them should be displayed. Each model's data is a source. When one emits a state other than
 * LOADING, its type becomes the value, so the latest such emission wins. Until then the value
 * stays LOADING.
 */
package sk.evlenex.sellevia.homepage.module.viewmodel.items

import androidx.lifecycle.MediatorLiveData
import sk.evlenex.sellevia.android.core.model.base.StatefulData
import sk.evlenex.sellevia.homepage.module.viewmodel.items.core.BaseItemViewModel

class SelleviaGroupItemViewModel(mediatorHomePageViewModel: BaseItemViewModel.MediatorHomePageViewModel) {

    enum class GroupItemType {
        LOADING,
        VERIFY_PHONE,
        PROFILE_COMPLETION,
        SELLEVIA_MAGAZINE,
        PLUS_TRIAL,
        CAMPAIGN,
        OBKEC,
        PROMO
    }

    val trialViewModel = PlusTrialItemViewModel(mediatorHomePageViewModel)
    val profileCompletionViewModel = ProfileCompletionItemViewModel(mediatorHomePageViewModel)
    val verifyPhoneViewModel = VerifyPhoneItemViewModel(mediatorHomePageViewModel)
    val selleviaMagazineViewModel = SelleviaMagazineItemViewModel(mediatorHomePageViewModel)
    val campaignViewModel = CampaignViewModel(mediatorHomePageViewModel)
    val promoViewModel = PromoItemViewModel(mediatorHomePageViewModel)

    val currentGroupType = MediatorLiveData<GroupItemType>().apply {
        // A LOADING emission leaves the previous type in place, so a module that starts reloading
        // does not replace the type already chosen.
        fun setGroupType(type: GroupItemType, data: StatefulData<*>) {
            if (data.state != StatefulData.DataState.LOADING) {
                value = type
            }
        }

        addSource(trialViewModel.data) {
            setGroupType(GroupItemType.PLUS_TRIAL, it)
        }
        addSource(profileCompletionViewModel.data) {
            setGroupType(GroupItemType.PROFILE_COMPLETION, it)
        }
        addSource(verifyPhoneViewModel.data) {
            setGroupType(GroupItemType.VERIFY_PHONE, it)
        }
        addSource(selleviaMagazineViewModel.data) {
            setGroupType(GroupItemType.SELLEVIA_MAGAZINE, it)
        }
        addSource(campaignViewModel.data) {
            setGroupType(GroupItemType.CAMPAIGN, it)
        }
        addSource(promoViewModel.data) {
            setGroupType(GroupItemType.PROMO, it)
        }

        // Set after the sources are added. MediatorLiveData only forwards source values while it
        // has active observers, so LOADING holds until observation starts and some source emits a
        // non-loading state.
        value = GroupItemType.LOADING
    }


}
