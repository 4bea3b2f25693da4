/*
 * Hosts the home page screen: it binds an activity-scoped HomePageViewModel to the layout and
 * turns the view model's HomePageEvent stream into navigation through NavigationHelper or the host
 * activity. onCreate takes the crash tracker from the Application, and onActivityCreated builds
 * the navigation helper, so events are handled only once both exist. onResume and onPause log to
 * the crash tracker and then forward to the view model. Trial activation shows a success dialog
 * whose dismissal starts a Play In-App Review request.
 */
package sk.evlenex.sellevia.homepage.module

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import sk.evlenex.sellevia.android.core.application.fragment.BaseFragment
import sk.evlenex.sellevia.android.core.mvp.view.SelectableView
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity
import sk.evlenex.sellevia.common_api.CrashEventTracker
import sk.evlenex.sellevia.components.trial.TrialSuccessDialog
import sk.evlenex.sellevia.homepage.module.adapter.HomePageAdapter
import sk.evlenex.sellevia.homepage.module.databinding.HomePageFragmentBinding
import sk.evlenex.sellevia.homepage.module.events.BannerClicked
import sk.evlenex.sellevia.homepage.module.events.CampaignClicked
import sk.evlenex.sellevia.homepage.module.events.EnterRoom
import sk.evlenex.sellevia.homepage.module.events.HomePageEvent
import sk.evlenex.sellevia.homepage.module.events.LookingForChanged
import sk.evlenex.sellevia.homepage.module.events.MeetVoteNotAllowed
import sk.evlenex.sellevia.homepage.module.events.OpenEmail
import sk.evlenex.sellevia.homepage.module.events.OpenFriends
import sk.evlenex.sellevia.homepage.module.events.OpenMagazine
import sk.evlenex.sellevia.homepage.module.events.OpenMagazines
import sk.evlenex.sellevia.homepage.module.events.OpenMeeting
import sk.evlenex.sellevia.homepage.module.events.OpenObkec
import sk.evlenex.sellevia.homepage.module.events.OpenPhoneVerification
import sk.evlenex.sellevia.homepage.module.events.OpenProfile
import sk.evlenex.sellevia.homepage.module.events.OpenProfileEdit
import sk.evlenex.sellevia.homepage.module.events.OpenPromo
import sk.evlenex.sellevia.homepage.module.events.OpenRooms
import sk.evlenex.sellevia.homepage.module.events.OpenUsers
import sk.evlenex.sellevia.homepage.module.events.OpenVisitors
import sk.evlenex.sellevia.homepage.module.events.TrialActivated
import sk.evlenex.sellevia.homepage.module.events.TrialClicked
import sk.evlenex.sellevia.homepage.module.events.TrialCloseClicked
import sk.evlenex.sellevia.homepage.module.viewmodel.items.PlusTrialItemViewModel.TrialType
import sk.evlenex.sellevia.homepage.module.viewmodel.main.HomePageViewModel

class HomePageFragment : BaseFragment<HomePageViewModel, HomePageFragmentBinding, HomePageEvent>(), SelectableView {

    /**
     * Built in onActivityCreated, so any event handled before that point would touch an
     * uninitialized lateinit and throw.
     */
    private lateinit var navigationHelper: NavigationHelper

    /**
     * Resolved only on first use, from a MeetVoteNotAllowed event; the host activity must
     * implement HomePageEventHandler or the cast throws ClassCastException at that moment.
     */
    private val homePageEventHandler: HomePageEventHandler by lazy {
        activity as HomePageEventHandler
    }

    /**
     * Assigned in onCreate; the Application must implement CrashEventTracker for that cast to
     * succeed.
     */
    lateinit var crashEventTracker: CrashEventTracker

    override fun getLayoutId() = R.layout.home_page_fragment

    override fun getViewModelClass() = HomePageViewModel::class.java

    /**
     * The adapter gets this fragment, the view model and the activity as a NavigatorActivity, so
     * the host must be a NavigatorActivity too.
     */
    override fun onBindViewModelData(viewModel: HomePageViewModel, binding: HomePageFragmentBinding) {
        binding.viewModel = viewModel
        val itemsConfiguration =
                HomePageAdapter.ItemsConfiguration.DEFAULT
        val adapter =
                HomePageAdapter(itemsConfiguration, this, viewModel, activity as NavigatorActivity)
        // Stable ids are switched on before the adapter is bound, letting RecyclerView keep item
        // identity when the list changes.
        adapter.setHasStableIds(true)
        binding.adapter = adapter

        // The global error view is wired to the same view model as the list.
        binding.globalErrorToken.setHpViewModel(viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        navigationHelper = NavigationHelper(activity as NavigatorActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashEventTracker = requireActivity().application as CrashEventTracker
    }

    override fun onNewEvent(event: HomePageEvent) {
        // TrialCloseClicked and TrialActivated are matched by equality rather than by type, so
        // they are single objects; LookingForChanged and CampaignClicked are matched but do
        // nothing here.
        when (event) {
            is MeetVoteNotAllowed -> homePageEventHandler.showProfilePhotoUpload()
            is OpenMeeting -> navigationHelper.navigateToMeeting()
            is OpenEmail -> navigationHelper.navigateToEmail()
            is OpenFriends -> navigationHelper.navigateToFriends()
            is OpenVisitors -> if (event.isPlus) navigationHelper.navigateToVisitors() else navigationHelper.navigateToActivatePlus(0)
            is OpenRooms -> navigationHelper.navigateToRooms()
            is OpenUsers -> navigationHelper.navigateToUsers()
            is OpenMagazines -> navigationHelper.navigateToBrowser("https://www.news-portal.example")
            is OpenProfileEdit -> navigationHelper.navigateToProfile(null, true, true)
            is OpenPhoneVerification -> navigationHelper.navigateToVerification(
                    "homepage", resources.getString(sk.evlenex.sellevia.pokecui.R.string.trial_verification_title))
            is OpenMagazine -> navigationHelper.navigateToBrowser(event.data.url)
            is OpenObkec -> navigationHelper.navigateToBrowser(event.data.url)
            is OpenPromo -> navigationHelper.navigateToBrowser(event.data.url)
            is EnterRoom -> navigationHelper.navigateToRoom(event.idChat, event.roomName, event.idTopic)
            is LookingForChanged -> {
            }
            is OpenProfile -> navigationHelper.navigateToProfile(event.user, event.isSignedUser)
            is TrialClicked -> {
                // Each trial type opens the step that earns the trial: PHONE opens verification
                // tagged "homepage-trial" with title, description and close strings, PHOTO opens
                // photo upload, PROFILE opens own-profile editing exactly like OpenProfileEdit.
                when(event.type) {
                    TrialType.PHONE -> navigationHelper.navigateToVerification(
                        "homepage-trial", resources.getString(sk.evlenex.sellevia.pokecui.R.string.trial_verification_title),
                        resources.getString(sk.evlenex.sellevia.pokecui.R.string.trial_verification_description),
                        resources.getString(sk.evlenex.sellevia.pokecui.R.string.trial_verification_close))
                    TrialType.PHOTO -> navigationHelper.navigateToProfilePhotoUpload()
                    TrialType.PROFILE -> navigationHelper.navigateToProfile(null, true, true)
                }
            }
            is CampaignClicked -> {
            }
            // Closing the trial offer leads to Plus activation with the same argument 0 used for
            // non-Plus users opening visitors.
            TrialCloseClicked -> navigationHelper.navigateToActivatePlus(0)
            TrialActivated -> showTrialActivationSuccessDialog()
            is BannerClicked -> navigationHelper.navigateToBrowser(event.campaignUrl)
        }
    }

    /**
     * Shows TrialSuccessDialog as a child fragment tagged with its class name, then hooks its
     * dismissal to request a Play review flow and launch it if the request succeeds.
     */
    private fun showTrialActivationSuccessDialog() {

        val trialSuccessDialog = TrialSuccessDialog()

        trialSuccessDialog.show(childFragmentManager.beginTransaction(), trialSuccessDialog.javaClass.name)

        // getDialog gives the dialog only if it already exists; when it is null no dismiss
        // listener is set and no review is requested.
        val dialog: Dialog? = trialSuccessDialog.getDialog()

        dialog?.let {
                it.setOnDismissListener { dialog ->
                    val manager: ReviewManager? = context?.let { it1 -> ReviewManagerFactory.create(it1) }
                    val request = manager?.requestReviewFlow()
                    request?.addOnCompleteListener { requestTask ->
                        if (requestTask.isSuccessful) {

                            // We can get the ReviewInfo object
                            val reviewInfo = requestTask.result
                            // The non-null assertion holds because this listener exists only on a
                            // request obtained from manager; requireActivity throws if the
                            // fragment is detached by the time the request completes.
                            val flow = manager!!.launchReviewFlow(requireActivity(), reviewInfo)

                            flow.addOnCompleteListener {
                                System.out.println()
                            }

                        } else {
                            // There was some problem, continue regardless of the result.
                            System.out.println()
                        }
                    }
                    dialog.dismiss()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged before viewModel.resume so the crash trail records the resume even if resuming
        // fails.
        crashEventTracker.sendCrashLog(Log.INFO, "HomePageFragment", "RESUME")
        viewModel.resume()
    }

    override fun onPause() {
        super.onPause()
        crashEventTracker.sendCrashLog(Log.INFO, "HomePageFragment", "PAUSE")
        viewModel.pause()
    }

    /**
     * Using the activity as store owner means the HomePageViewModel is shared with other users of
     * the same activity and lives as long as the activity, not this fragment.
     */
    override fun getViewModelStoreOwner() = activity as ViewModelStoreOwner

    /**
     * SelectableView selection changes need no handling on this screen.
     */
    override fun onSelected() {}

    override fun onDeselected() {}

    /**
     * Callback the host activity must provide for the upload-photo prompt shown when a meet vote
     * is not allowed.
     */
    interface HomePageEventHandler {
        fun showProfilePhotoUpload()
    }
}
