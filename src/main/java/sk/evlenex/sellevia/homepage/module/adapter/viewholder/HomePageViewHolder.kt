/*
 * Binds each home page list row to its view model through Android data binding. The sealed base
 * class looks up the row's binding on every bind call, gives it the lifecycle owner and runs a
 * per-type lambda that fills the layout variables. The lambdas also fill the included
 * error-placeholder layouts, which keep their own bindings. The ad row works differently: it
 * overrides bind and recycle to load, pause and resume ads through a lazily built
 * HomePageAdsViewController, and its owner must call destroy when the row is discarded.
 */
package sk.evlenex.sellevia.homepage.module.adapter.viewholder

import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.homepage.module.BR
import sk.evlenex.sellevia.homepage.module.R
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemMagazinesAdapter
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemRoomsAdapter
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemUsersAdapter
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemVisitsAdapter
import sk.evlenex.sellevia.homepage.module.adapter.child.ItemsShimmerAdapter
import sk.evlenex.sellevia.homepage.module.databinding.AdsBigItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.BannerItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.EmailItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.FriendsItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.MagazinesItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.MeetingItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.SelleviaGroupItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.RoomsItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.UsersItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.VisitorsItemBinding
import sk.evlenex.sellevia.homepage.module.databinding.WelcomeItemBinding
import sk.evlenex.sellevia.homepage.module.viewmodel.items.AdsBigItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.BannerItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.EmailItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.FriendsItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MagazinesItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.MeetingItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.SelleviaGroupItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.RoomsItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.UsersItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.VisitorsItemViewModel
import sk.evlenex.sellevia.homepage.module.viewmodel.items.WelcomeItemViewModel

/**
 * The bindView lambda receives the row's binding and adapter position, and is the only per-type
 * logic the base bind runs; the lambdas here ignore the position.
 */
sealed class HomePageViewHolder<VDB : ViewDataBinding>(
        itemView: View,
        private val lifecycleOwner: LifecycleOwner,
        private val bindView: (VDB, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    open fun bind(position: Int) {
        // DataBindingUtil.bind returns the binding already attached to the view when there is one,
        // so repeated bind calls reuse it.
        val binding: VDB? = DataBindingUtil.bind(itemView)

        // A null binding skips all work, including the lifecycle owner and the pending bindings.
        binding?.let {
            // The owner must be set before the variables so that observable values in the layout
            // are observed under this lifecycle.
            it.lifecycleOwner = lifecycleOwner
            bindView.invoke(it, position)
            // Forces the layout expressions to run now rather than on the next frame, so the row
            // is measured with its new data.
            it.executePendingBindings()
        }
    }

    /**
     * No-op by default; only the ad row overrides it.
     */
    open fun recycle() {}

    /**
     * Passes an empty lambda and overrides bind, so the base data-binding path never runs for ad
     * rows.
     */
    class AdsBigViewHolder(
            viewModelHandler: AdsBigItemViewModel,
            navigatorActivity: NavigatorActivity,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<AdsBigItemBinding>(
            itemView,
            lifecycleOwner,
            { _, _ -> }
    ) {

        // Built on first use, which can be recycle or destroy as well as bind; all three then
        // share one controller for the row's life.
        private val viewController: HomePageAdsViewController by lazy {
            HomePageAdsViewController(itemView, viewModelHandler, navigatorActivity)
        }

        override fun recycle() {
            pauseAd()
        }

        override fun bind(position: Int) {
            // A failed ad view is recreated before the load decision below, which still sees
            // failed and so reloads into the new view.
            if (viewController.failed) {
                viewController.createPublisherAdView()
            }

            // Cases: loaded and not failed and paused resumes; loaded and not failed and not
            // paused does nothing; not loaded or failed calls loadAds.
            if (viewController.loaded && !viewController.failed) {
                if (viewController.paused) resumeAd()
            } else {
                // already loaded ads are not reloaded, only missing or failed ones
                loadAd()
            }
        }

        private fun loadAd() {
            viewController.loadAds()
        }

        private fun pauseAd() {
            viewController.pause()
        }

        private fun resumeAd() {
            viewController.resume()
        }

        // Not called by recycle, so the owner of this holder must call it to release the
        // controller's ad resources.
        fun destroy() {
            viewController.destroy()
        }

    }

    /**
     * Sets only the banner view model, with no error placeholder.
     */
    class BannerViewHolder(
            viewModelHandler: BannerItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<BannerItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ -> binding.setVariable(BR.bannerViewModel, viewModelHandler) }
    )

    class EmailViewHolder(
            emailViewModel: EmailItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<EmailItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.emailViewModel, emailViewModel)
                // The included error placeholder has its own binding, so it gets the same view
                // model again under baseViewModel.
                binding.emailErrorPlaceholder.setVariable(BR.baseViewModel, emailViewModel)
            }
    )

    class EmptyViewHolder(
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<ViewDataBinding>(
            itemView,
            lifecycleOwner,
            { _, _ -> }
    )

    class FriendsViewHolder(
            viewModel: FriendsItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<FriendsItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.friendsViewModel, viewModel)
                // The placeholder is filled the same way as the email row's.
                binding.friendsErrorPlaceholder.setVariable(BR.baseViewModel, viewModel)
            }
    )

    class MagazinesViewHolder(
            viewModel: MagazinesItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<MagazinesItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.magazinesErrorPlaceholder.setVariable(BR.baseViewModel, viewModel)
                // A new ItemMagazinesAdapter is created on each bind, so nothing carries over from
                // the row's previous contents.
                binding.setVariable(BR.magazinesAdapter, ItemMagazinesAdapter(viewModel, lifecycleOwner))
                binding.setVariable(BR.magazinesViewModel, viewModel)
            }
    )

    class MeetingViewHolder(
            viewModelHandler: MeetingItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<MeetingItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.meetingViewModel, viewModelHandler)
                // These three values are read from the view model on each bind and set as
                // variables next to the view model itself.
                binding.setVariable(BR.currentUser, viewModelHandler.currentUser)
                binding.setVariable(BR.voteCountExceeded, viewModelHandler.voteCountExceeded)
                binding.setVariable(BR.lastVotedUserId, viewModelHandler.lastVotedUserId)
                // The placeholder gets the whole meeting view model as its baseViewModel.
                binding.meetingErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler)
            }
    )

    class SelleviaGroupViewHolder(
            viewModelHandler: SelleviaGroupItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<SelleviaGroupItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.selleviaGroupViewmodel, viewModelHandler)
                // Each included section gets its own child view model from the group view model
                // rather than the parent one.
                binding.promoLayout.setViewModel(viewModelHandler.promoViewModel)
                binding.plusTrialLayout.setViewModel(viewModelHandler.trialViewModel)
                binding.selleviaMagazineLayout.setViewModel(viewModelHandler.selleviaMagazineViewModel)
                binding.profileCompletionLayout.setViewModel(viewModelHandler.profileCompletionViewModel)
                binding.verifyPhoneLayout.setViewModel(viewModelHandler.verifyPhoneViewModel)
                binding.campaignLayout.setViewModel(viewModelHandler.campaignViewModel)
                // The campaign section also takes its web client from the campaign view model.
                binding.campaignLayout.setWebClient(viewModelHandler.campaignViewModel.webViewClient)
                // Error and success placeholders nested inside the sections are bound through the
                // section bindings, each with the matching child view model.
                binding.plusTrialLayout.plusTrialErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler.trialViewModel)
                binding.plusTrialLayout.plusTrialSuccess.setVariable(BR.viewModel, viewModelHandler.trialViewModel)
                binding.selleviaMagazineLayout.selleviaMagazineErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler.selleviaMagazineViewModel)
                binding.profileCompletionLayout.profileCompletionErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler.profileCompletionViewModel)
                binding.verifyPhoneLayout.verifyPhoneErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler.verifyPhoneViewModel)
                // The promo placeholder gets promoViewModel, not the group view model.
                binding.promoLayout.obkecErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler.promoViewModel)
            }
    )

    class RoomsViewHolder(
            viewModel: RoomsItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<RoomsItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.roomsErrorPlaceholder.setVariable(BR.baseViewModel, viewModel)
                binding.setVariable(BR.roomViewModel, viewModel)
                // A new rooms adapter is created on each bind, as with the magazines row.
                binding.setVariable(BR.roomsAdapter, ItemRoomsAdapter(viewModel, lifecycleOwner))
                // The shimmer adapter gets the room_shimmer layout and a new two-column
                // GridLayoutManager built from the row's context.
                binding.setVariable(BR.shimmerAdapter, ItemsShimmerAdapter(
                        R.layout.room_shimmer,
                        GridLayoutManager(itemView.context, 2),
                        6)
                )
            }
    )

    class UsersViewHolder(
            viewModel: UsersItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<UsersItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.usersAdapter, ItemUsersAdapter(viewModel, lifecycleOwner))
                // The users adapter is set before the view model; both are new or reassigned on
                // every bind.
                binding.setVariable(BR.usersViewModel, viewModel)
                binding.usersErrorPlaceholder.setVariable(BR.baseViewModel, viewModel)
                // The nested list is found by id on the row view rather than through the binding.
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
                // A new listener replaces the old one on each bind, so listeners do not pile up
                // when rows are reused.
                recyclerView.setOnTouchListener { view, motionEvent ->
                    when (motionEvent.action) {
                        // On press, the parent is asked not to intercept this gesture, so the
                        // outer home page list does not take over scrolls meant for the nested
                        // list; on release interception is allowed again.
                        MotionEvent.ACTION_DOWN -> view.getParent().requestDisallowInterceptTouchEvent(true)
                        MotionEvent.ACTION_UP -> view.getParent().requestDisallowInterceptTouchEvent(false)
                    }
                    // The event is passed to the nested list itself and then reported as consumed
                    // by returning true.
                    view.onTouchEvent(motionEvent)
                    true
                }
            }
    )

    class VisitorsViewHolder(
            viewModel: VisitorsItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<VisitorsItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.visitorsViewModel, viewModel)
                // A new visits adapter is created on each bind, after the view model is set.
                binding.setVariable(BR.visitorsAdapter, ItemVisitsAdapter(viewModel, lifecycleOwner))
                binding.visitorsErrorPlaceholder.setVariable(BR.baseViewModel, viewModel)
            }
    )

    class WelcomeViewHolder(
            viewModelHandler: WelcomeItemViewModel,
            lifecycleOwner: LifecycleOwner,
            itemView: View
    ) : HomePageViewHolder<WelcomeItemBinding>(
            itemView,
            lifecycleOwner,
            { binding, _ ->
                binding.setVariable(BR.welcomeViewModel, viewModelHandler)
                // The welcome placeholder gets the welcome view model as its baseViewModel, like
                // the other error rows.
                binding.welcomeErrorPlaceholder.setVariable(BR.baseViewModel, viewModelHandler)
            }
    )

}
