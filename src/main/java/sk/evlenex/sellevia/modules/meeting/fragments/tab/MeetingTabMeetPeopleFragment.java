/*
 * Shows meeting candidates as a stack of swipeable cards, loads them from the server in batches
 * and sends a like or reject vote for each card that leaves the stack. fragmentVisibleToUser
 * starts the first load. The MeetUsersLoadHandler callbacks fill the adapter and switch between
 * cards, the empty view and error placeholders, and onAdapterAboutToEmpty tops the deck up. Card
 * exits call executeVoteRequest. Its observer reports to onVoteSuccess, or to onVoteError, which
 * stores the vote in Realm for a later retry. The fields canLoadUsers, votedUser and
 * usersPhotoState are shared state that gate loading, the one-step reverse and voting. Requests
 * need mCompositeSubscription, which onStart creates.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.squareup.picasso.Callback;

import eu.inloop.azetlogin.cache.CacheService;
import eu.inloop.azetlogin.retrofit.RestObserver;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.model.MeetVoteData;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.Profile;
import sk.evlenex.sellevia.android.core.AppConstants;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.PicassoUtils;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common.UtilAnim;
import sk.evlenex.sellevia.common.adapter.meeting.MeetingAdapter;
import sk.evlenex.sellevia.common.adapter.meeting.MeetingMeetUserAdapter;
import sk.evlenex.sellevia.common.transitions.callbacks.BoundsTransformationEnterCallback;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingDetailUserActivity;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingController;
import sk.evlenex.sellevia.modules.meeting.fragments.base.MeetingTabBaseFragment;
import sk.evlenex.sellevia.modules.meeting.fragments.plus.MeetingPlusFragment;
import sk.evlenex.sellevia.requestcache.realm.SelleviaRealmHelper;
import sk.evlenex.sellevia.requestcache.realm.config.SelleviaRealmConfiguration;
import sk.evlenex.sellevia.requestcache.realm.model.CachedMeetingVote;
import sk.evlenex.sellevia.requestcache.scheduler.CachedRequestScheduler;
import sk.evlenex.sellevia.rest.meeting.MeetingRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingSaveFilterRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingVoteRequest;
import sk.evlenex.sellevia.rest.model.ContentInfo;
import sk.evlenex.sellevia.rest.model.MeetingFilterData;
import sk.evlenex.sellevia.restobserver.meeting.MeetingMeetUsersObserver;
import sk.evlenex.sellevia.restobserver.meeting.MeetingVoteObserver;
import sk.evlenex.sellevia.view.SwipeFlingView;
import sk.sellevia.R;

public class MeetingTabMeetPeopleFragment extends MeetingTabBaseFragment implements SwipeFlingView.CardActionListener,
        View.OnClickListener, MeetingMeetUsersObserver.MeetUsersLoadHandler, MeetingVoteObserver.VoteResultHandler, SwipeFlingView.OnItemClickListener {
    /**
     * Photo state of the signed user, passed to meetingController.isVotingPossible and to the
     * detail screen. It takes the server's profilePhotoState when that is nonzero, and becomes 3
     * on a photo-upload message unless it is 1.
     */
    private int usersPhotoState;

    SwipeFlingView swipeFlingView;
    private MeetingAdapter<UserFull> usersAdapter;
    private View emptyView, progressBar;
    private View accept;
    private View reject;
    private ImageButton reverse;
    private View voteButtons;
    private View rootView;

    /**
     * Last card swiped left. A right swipe or a reverse clears it, and while it is non-null the
     * reverse button is enabled.
     */
    private UserFull votedUser;
    /**
     * Category used by the next sendVoteAnalytics call. That call resets it to the default, so the
     * fullscreen category covers only one vote.
     */
    private int analyticsCategoryId;
    /**
     * Either "swipe" or "click" for the next vote event; it is reset to "swipe" after each event.
     */
    private String voteAnalyticsAction;

    private MeetingController meetingController;
    /**
     * False while a user request is pending, or after a terminal result (content info or retry
     * placeholder), so onAdapterAboutToEmpty does not start another load.
     */
    private boolean canLoadUsers;
    /**
     * Opponent to load first, or null when the arguments carry none; it is also reused by the
     * retry placeholders.
     */
    private Integer userID;
    /**
     * Latest server content info. When the deck is empty it is shown in emptyView instead of an
     * error; nothing in this class resets it to null.
     */
    private ContentInfo contentInfo;
    /**
     * Set once the reveal animation of the reverse button has run, so the reveal plays only once
     * per fragment instance.
     */
    private boolean reverseShowed;
    private long reverseButtonAnimationDuration = 250;
    /**
     * Whether the signed user has plus, re-read in every onResume. It decides whether the reverse
     * button restores a card or opens the plus offer.
     */
    private boolean plusUser;

    public MeetingTabMeetPeopleFragment() {
        userID = null;
        progressBar = null;
        canLoadUsers = true;
        contentInfo = null;
        reverseShowed = false;

        //for analytics
        voteAnalyticsAction = "swipe";
        analyticsCategoryId = R.string.analytics_meeting_meet;

        plusUser = false;
    }
    /**
     * usersID must not be null, because putInt unboxes it. Passing -1 is read back in onCreate as
     * "no opponent".
     */
    public static MeetingTabMeetPeopleFragment newInstance(Integer usersID){
        MeetingTabMeetPeopleFragment tabFragment = new MeetingTabMeetPeopleFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("MEETING_USER_ID", usersID);
        tabFragment.setArguments(arguments);
        return tabFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument defaults to -1 and is then turned into null, so a stored -1 and an
        // absent argument behave the same.
        userID = getArguments().getInt("MEETING_USER_ID", -1);
        if(userID == -1)
            userID = null;
        // The parent fragment must implement MeetingController; otherwise this cast throws
        // ClassCastException.
        meetingController = (MeetingController)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.meeting_meet_people_layout, container, false);
        initViews(rootView);
        accept.setOnClickListener(this);
        reject.setOnClickListener(this);
        reverse.setOnClickListener(this);
        // A button revealed before the view was recreated is shown again without the reveal,
        // which cannot run on a view not yet attached.
        reverse.setVisibility(reverseShowed ? View.VISIBLE : View.INVISIBLE);
        voteButtons.setVisibility(View.GONE);
        // Restores the reverse button's enabled state after the view is recreated, using the card
        // kept in votedUser.
        toggleReserveButton(votedUser != null);

        setupAdapter();


        // Lets the card photo take part in the shared-element return from the user detail screen.
        getActivity().setEnterSharedElementCallback(new BoundsTransformationEnterCallback(getActivity(), R.id.meeting_card_photo));
        setTransition();

        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        // A CompositeSubscription that has been unsubscribed (as in onDestroy) immediately
        // unsubscribes anything added later, so a fresh one is created for requests made after
        // restart.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reading this on each resume means a plus purchase made on another screen takes effect
        // when the user returns here.
        plusUser = App.getsInstance().getSignedUserApi().getSignedUser().hasPlus();
    }
    @Override
    public void onDestroy() {
        // Cancels every request still in flight, so no callback reaches this fragment after it is
        // destroyed.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews(View content) {
        super.initViews(content);
        swipeFlingView = (SwipeFlingView) content.findViewById(R.id.swipe_view);
        emptyView = content.findViewById(android.R.id.empty);
        voteButtons = content.findViewById(R.id.meeting_vote_wrapper);
        accept = content.findViewById(R.id.meeting_accept_button);
        reject = content.findViewById(R.id.meeting_reject_button);
        reverse = (ImageButton)content.findViewById(R.id.meeting_reverse_button);
        progressBar = content.findViewById(R.id.progress_bar);
    }
    /**
     * Sets a 200 ms reenter transition that animates both the image matrix and the bounds of
     * shared views when the user comes back from another screen.
     */
    private void setTransition() {
        TransitionSet enterTransitionSet = new TransitionSet();
        ChangeImageTransform changeImageTransform = new ChangeImageTransform();

        ChangeBounds changeBounds = new ChangeBounds();

        enterTransitionSet.addTransition(changeImageTransform);
        enterTransitionSet.addTransition(changeBounds);
        enterTransitionSet.setDuration(200);

        setReenterTransition(enterTransitionSet);
    }
    /**
     * The adapter gets this fragment as its click listener, which is how card sub-views such as
     * the nick and photo count reach onClick.
     */
    private void setupAdapter(){
        usersAdapter = new MeetingMeetUserAdapter(getActivity(), this);
        swipeFlingView.setAdapter(usersAdapter);
        swipeFlingView.setFlingListener(this);
        swipeFlingView.setOnItemClickListener(this);
    }
    /**
     * Handles app-wide messages only while attached, dispatching on msg.what; every message is
     * still passed to the base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if(isAdded()) {
            Bundle data = msg.getData();
            if (msg.what == R.id.meet_filter_callback) {
                saveFilterAndReload((MeetingFilterData)data.getSerializable("BUNDLE_FILTER_DATA"));
            } else if(msg.what == R.id.profile_photo_uploaded){
                // An upload sets state 3 unless the state is 1, then reports the new value to the
                // controller.
                if(usersPhotoState != 1)
                {
                    usersPhotoState = 3;
                    meetingController.updateSignedUserPhotoState(usersPhotoState);
                }
            } else if(msg.what == R.id.connectivity_changed){
                // Re-evaluates voting when connectivity changes. When voting is allowed, it calls
                // the placeholder toggle with no retry action and the try-again-later text.
                if(checkIfVoteIsAllowed(false))
                    toggleErrorPlaceholderVisibility(null, R.string.try_again_later_meeting);
            } else if(msg.what == R.id.meeting_loaded_users){
                checkIfVoteIsAllowed(false);
            } else if(msg.what == R.id.meet_show_filter){
                meetingController.showMeetingFilter();
            }
        }

        return super.handleMessage(msg);
    }

    /**
     * Enabled draws the icon at full alpha (255) and disabled at about half (127). The first
     * enable also plays the reveal animation, once.
     */
    private void toggleReserveButton(boolean enable){
        reverse.setEnabled(enable);
        if(enable) {
            if(!reverseShowed) {
                showReverseButton();
                reverseShowed = true;
            }

            reverse.getDrawable().setAlpha(255);
        }
        else {
            reverse.getDrawable().setAlpha(127);
        }
    }

    /**
     * Saves the new filter, and on an accepted result clears the deck and loads a fresh batch
     * without an opponent. It does nothing when the view is gone, because the callbacks need
     * getView for snackbars.
     */
    private void saveFilterAndReload(MeetingFilterData filterData){
        if(getView() == null)
            return;

        mCompositeSubscription.add(
            App.getSelleviaService(getActivity()).saveMeetingFilter(filterData,
                new RestObserver<MeetingSaveFilterRequest.Result>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed save only shows a black info snackbar; the current deck stays
                        // as it is.
                        Util.createSnackBar(getActivity(),
                                R.string.meeting_save_filter_fail,
                                SnackBarReply.ColorSnackBarReply.INFO_BLACK,
                                SnackBarReply.ActionsSnackBarReply.NONE
                        ).showSnackBar(getView());
                    }

                    @Override
                    public void onNext(MeetingSaveFilterRequest.Result result) {
                        if (Util.logOfIfNeeded(result, getBaseActivity()))
                            return;

                        //activity detached
                        if (getBaseActivity() == null || getView() == null)
                            return;

                        if (!Util.isResultOk(getBaseActivity(), getActivity(), result, false))
                            return;

                        // Stays true when the response has no filter sub-data. Otherwise
                        // handleSnackBarMessage decides, so a rejected filter keeps the current
                        // deck.
                        boolean filterApplyedOk = true;
                        if(result.data != null
                                && result.data.modules != null
                                && result.data.modules.meetingFilter != null){
                            MeetingSaveFilterRequest.ResultDataSub meetingFilterData = result.data
                                    .modules
                                    .meetingFilter;
                            filterApplyedOk = meetingFilterData.handleSnackBarMessage(getActivity(), (ViewGroup) getView());
                        }

                        if (filterApplyedOk){
                            usersAdapter.removeAllItems();
                            usersAdapter.notifyDataSetChanged();
                            loadUsers(null);
                        }


                        // Runs for every response that passed the checks above, whether the filter
                        // was applied or not.
                        CacheService.getInstance().remove("CACHE_MEETING_FILTER");
                    }

                }
            )
        );
    }

    /**
     * Shows the progress bar only when the deck is empty, so top-up loads while cards remain stay
     * silent. canLoadUsers is cleared until a response arrives. run() is called directly, so the
     * request is added on the caller's thread.
     */
    private synchronized void loadUsers(final Integer oponentID){
        emptyView.setVisibility(View.GONE);
        if(usersAdapter.getCount() == 0)
            progressBar.setVisibility(View.VISIBLE);

        canLoadUsers = false;

        new RequestDispatcher.RequestRunnable(){
            @Override
            public void run() {
                emptyView.setVisibility(View.GONE);
                // Passing this fragment as the handler makes the result arrive in
                // onMeetUsersLoadingSuccess or onMeetUsersLoadingError.
                mCompositeSubscription.add(App.getSelleviaService(getActivity()).getMeeting(oponentID, new MeetingMeetUsersObserver(MeetingTabMeetPeopleFragment.this)));
            }
        }.run();
    }

    /**
     * The callers pass vote 0 for a left exit and 1 for a right exit. The observer carries the
     * user and the vote, so onVoteError can cache exactly this vote.
     */
    private void executeVoteRequest(final UserFull oponentData, final int vote){
        Log.d("onVote", "executeVoteRequest");

        new RequestDispatcher.RequestRunnable(){
            @Override
            public void run() {
                final MeetingVoteObserver meetingVoteObserver = new MeetingVoteObserver(
                        MeetingTabMeetPeopleFragment.this,
                        oponentData, vote);

                mCompositeSubscription.add(App.getSelleviaService(getActivity()).voteMeeting(oponentData.getIdUser(), vote, meetingVoteObserver));
            }
        }.run();
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // this is the simplest way to delete an object from the Adapter (/AdapterView)
        if(usersAdapter.getCount() > 0) {
            usersAdapter.removeItemAt(0);
            usersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Analytics and votedUser are updated on every left exit; a network vote is sent only when
     * makeRequest is true. Keeping the user in votedUser is what allows a reverse.
     */
    @Override
    public void onLeftCardExit(Object dataObject, boolean makeRequest) {
        if(dataObject instanceof UserFull) {
            UserFull u = (UserFull) dataObject;
            sendVoteAnalytics("nepaci-sa");
            this.votedUser = u;

            if(makeRequest)
                executeVoteRequest(u, 0);
        }
    }

    /**
     * A liked card cannot be reversed, so votedUser is cleared before the vote is sent.
     */
    @Override
    public void onRightCardExit(Object dataObject, boolean makeRequest) {
        if(dataObject instanceof UserFull) {
            UserFull u = (UserFull) dataObject;
            sendVoteAnalytics("paci-sa");
            this.votedUser = null;
            if(makeRequest)
                executeVoteRequest(u, 1);
        }
    }

    /**
     * Example: with 9 cards left and no pending request, a new batch is loaded. With a request
     * pending, nothing happens unless the deck is already empty and content info exists, in which
     * case that info is shown.
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Ask for more data here
        if((canLoadUsers && itemsInAdapter < 10)){
            loadUsers(null);
        } else if(usersAdapter.getCount() == 0 && contentInfo != null){
            contentInfo.setOnView(emptyView, getBaseActivity());
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent) {
        Log.d("onScroll", "progress: " + scrollProgressPercent);
    }

    /**
     * Checks again with the dialog allowed, so the controller can explain why swiping is blocked.
     */
    @Override
    public void onSwipeForbidden(Object dataObject) {
        checkIfVoteIsAllowed(true);
    }

    /**
     * Ignores clicks while the next card isn't ready, an animation runs or a finger is down, so a
     * button vote cannot race a swipe.
     */
    @Override
    public void onClick(View v) {
        if(!swipeFlingView.isNextCardReady() || usersAdapter.isAnimating() || swipeFlingView.isTouching()) {
            Log.d("onVote", "skiping");
            return;
        }

        // Every action here works on the top card. The Profile is built from it before the switch
        // because several cases navigate with it.
        UserFull user = usersAdapter.getItem(0);
        if(user == null)
            return;

        Profile profil = new Profile();
        profil.setUserId(user.getIdUser());
        profil.setNick(user.getNick());
        profil.setProfilePicture(user.getPhoto());
        profil.setSex(user.getSex());
        profil.setTheme(user.getProfileSkin());

        switch (v.getId()){
            case R.id.meeting_accept_button:
                if(usersAdapterNotEmpty() && checkIfVoteIsAllowed(true)) {
                    // The next analytics event is recorded as a click; sendVoteAnalytics then
                    // switches back to swipe.
                    voteAnalyticsAction = "click";
                    // Starts the same right exit as a swipe and passes true, the value
                    // runVoteAnimation passes for a VOTE_REQUEST.
                    swipeFlingView.getTopCardListener().selectRight(true);
                }
                break;
            case R.id.meeting_reject_button:
                if(usersAdapterNotEmpty() && checkIfVoteIsAllowed(true)) {
                    voteAnalyticsAction = "click";
                    swipeFlingView.getTopCardListener().selectLeft(true);
                }
                break;
            case R.id.meeting_reverse_button:
                if (!plusUser)//need to buy azet + !
                {
                    // The plus offer opens from the button's center on screen. Example: a 48x48
                    // button at (100, 400) gives (124, 424). commitAllowingStateLoss avoids an
                    // exception if the state was already saved.
                    int[] startingLocation = new int[2];
                    v.getLocationOnScreen(startingLocation);
                    int justButtonHalfWidth = v.getWidth() / 2;
                    int justButtonHalfHeight = v.getHeight() / 2;
                    MeetingPlusFragment plusFragment = MeetingPlusFragment.newInstance(startingLocation[0] + justButtonHalfWidth, startingLocation[1] + justButtonHalfHeight);
                    getFragmentManager().beginTransaction().add(R.id.content, plusFragment, plusFragment.getClass().getName()).addToBackStack(plusFragment.getClass().getName()).commitAllowingStateLoss();
                    return;
                }
                //yes - you can go back
                if (votedUser != null) {
                    // Puts the rejected user back on top and animates the card from its exit
                    // position to its start position. It then disables the button and clears
                    // votedUser, so only one step back is possible.
                    usersAdapter.addItemAtPosition(votedUser, 0);
                    swipeFlingView.forceToRefresh();
                    ((MeetingMeetUserAdapter)usersAdapter).setTopCardAnimationPath(swipeFlingView.getFinishViewPositionState(), swipeFlingView.getStartViewPositionState());
                    usersAdapter.notifyDataSetChanged();
                    toggleReserveButton(false);
                    votedUser = null;
                }
                break;
            case R.id.asl_meeeting_nick:
            case R.id.asl_meeeting_base_info:
                AnalyticsTracker.trackClick("Stretko - spoznaj ludi", "nick");
                navigateToProfile(profil, false);
                break;
            case R.id.asl_meeeting_profile_percentage:
                AnalyticsTracker.trackClick("Stretko - spoznaj ludi", "profil");
                navigateToProfile(profil, false);
                break;
            case R.id.asl_meeeting_photos_count:
                AnalyticsTracker.trackClick("Stretko - spoznaj ludi", "fotky");
                // When the user has no photos, only the click is tracked and no gallery opens.
                if(user.getPhotoCount() == 0)
                    break;

                navigateToProfile(profil, true);
                break;

        }
    }

    /**
     * Opens either the user's photo album or the profile screen through the activity's navigator,
     * using the meeting request code and slide animators. The activity must implement
     * NavigatorActivity.
     */
    private void navigateToProfile(Profile profil, boolean gallery){
        Bundle args;
        if(gallery)
            args = BundleArgs.GalleriesNewArgs(profil.getUserId(), -1L, profil.getNick());
        else
            args = BundleArgs.ProfileNewArgs(profil, false, false, false);


        NavArgs navArgs = NavArgs.Factory.createActivityArgs(
                gallery ? SelleviaNavigation.PHOTO_ALBUM : SelleviaNavigation.PROFILE_VIEWING,
                AppConstants.REQUEST_CODE_MEETING,
                sk.evlenex.sellevia.pokecui.R.animator.anim_left,
                sk.evlenex.sellevia.pokecui.R.animator.anim_right);

        ((NavigatorActivity)getActivity())
                .navigator()
                .navigateTo(args, navArgs);
    }
    private boolean checkUsersPhotoState(boolean allowDialog){
        return meetingController.isVotingPossible(usersPhotoState, allowDialog);
    }

    /**
     * Voting needs at least one loaded user photo and the controller's approval. Because of the
     * short-circuit, the controller and its dialog are not consulted when no photos are loaded.
     * The result also switches swiping on or off.
     */
    private boolean checkIfVoteIsAllowed(boolean allowDialog){
        boolean allowed = (hasLoadedUserPhotos() && checkUsersPhotoState(allowDialog));
        swipeFlingView.setSwipeEnabled(allowed);
        return allowed;
    }

    private boolean hasLoadedUserPhotos(){
        return ((MeetingMeetUserAdapter)usersAdapter).getLoadedUsersPhoto() > 0;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean usersAdapterNotEmpty() {
        return usersAdapter.getCount() > 0;
    }

    /**
     * Sends the user, the photo state and the large photo size to the detail activity, with
     * shared-element pairs for the photo and info views. The card's elevation is dropped to 0
     * afterwards, and onHandleDataResult restores it to 5.
     */
    private void openActivityAndShowUsersDetail(UserFull userData, final View transitingViewsRoot){
        if(userData == null || transitingViewsRoot == null)
            return;

        Log.d("detail_", "timestamp: " + System.currentTimeMillis());
        Intent intent = new Intent(getActivity(), MeetingDetailUserActivity.class);
        intent.putExtra("EXTRA_USER_PROFILE", userData);
        intent.putExtra("EXTRA_PHOTO_STATUS", usersPhotoState);
        intent.putExtra("EXTRA_TRANSITION_PHOTO_SIZE", Photo.Size.Large);
        intent.putExtra("USE_TRANSITION", true);

        Pair<View, String> photoPair = Util.createTransitionPair(transitingViewsRoot, R.id.meeting_card_photo);
        Pair<View, String> nickPair = Util.createTransitionPair(transitingViewsRoot, R.id.asl_meeeting_nick);
        Pair<View, String> infoPair = Util.createTransitionPair(transitingViewsRoot, R.id.asl_meeeting_base_info);
        Pair<View, String> profilPair = Util.createTransitionPair(transitingViewsRoot, R.id.asl_meeeting_profile_percentage);
        Pair<View, String> albumPair = Util.createTransitionPair(transitingViewsRoot, R.id.asl_meeeting_photos_count);
        Pair<View, String> gradientPair = Util.createTransitionPair(transitingViewsRoot, R.id.meeting_asl_gradient_background);

        meetingController.openUserDetail(intent, photoPair, nickPair , infoPair , profilPair , albumPair, gradientPair);
        transitingViewsRoot.setElevation(0);
    }
    /**
     * Hides and shows the reverse button with a 250 ms reveal animation.
     */
    private void hideReverseButton(){
        UtilAnim.revealHide(reverse, null, reverseButtonAnimationDuration);
    }
    private void showReverseButton(){
        UtilAnim.revealShow(reverse, null, reverseButtonAnimationDuration);
    }


    /**
     * Posting waits for pending layout of the stack. makeRequest is true only for a VOTE_REQUEST,
     * so other descriptions move the card without sending a vote.
     */
    private void runVoteAnimation(final MeetVoteData voteData){
        swipeFlingView.post(() -> {
            if(voteData.isLike())
                swipeFlingView.getTopCardListener().selectRight(voteData.getVoteDescription() == MeetVoteData.Description.VOTE_REQUEST);
            else
                swipeFlingView.getTopCardListener().selectLeft(voteData.getVoteDescription() == MeetVoteData.Description.VOTE_REQUEST);
        });
    }

    /**
     * Handles the detail screen's result. A clicked photo becomes the top card's photo, and the
     * 500 ms delay lets the return transition settle. The photo view is captured before the delay,
     * and a reverse button hidden in onItemClicked is shown again.
     */
    public void onHandleActivityResult(final Bundle extras, final Photo clickedPhoto) {
        if(clickedPhoto != null)
            ((MeetingMeetUserAdapter)usersAdapter).setNewUserPhoto(clickedPhoto);

        final View view = swipeFlingView.getSelectedView().findViewById(R.id.meeting_card_photo);
        Handler handler = new Handler(getActivity().getMainLooper());
        if(clickedPhoto == null) { //without transition
            handler.postDelayed(() -> onHandleDataResult(extras), 500);
        } else { //with transition

            handler.postDelayed(() ->onHandlePhotoTransitionResult(extras, view, clickedPhoto), 500);
        }

        if(reverseShowed)
            showReverseButton();
    }

    /**
     * Example: a VOTE_REQUEST with no loaded user photos is skipped. Any description other than
     * VOTE_REQUEST and VOTE_NONE is replayed without the check, and the replay is counted under
     * the fullscreen analytics category.
     */
    private void onHandleDataResult(final Bundle extras){
        swipeFlingView.getSelectedView().post(() -> swipeFlingView.getSelectedView().setElevation(5));

        if (extras.containsKey("MEETING_VOTE_DATA")) {
            MeetVoteData voteData =(MeetVoteData)extras.getSerializable("MEETING_VOTE_DATA");
            if((voteData.getVoteDescription() != MeetVoteData.Description.VOTE_REQUEST || checkIfVoteIsAllowed(true))
                    && voteData.getVoteDescription() != MeetVoteData.Description.VOTE_NONE){
                final MeetVoteData votedData =(MeetVoteData)extras.getSerializable("MEETING_VOTE_DATA");
                analyticsCategoryId = R.string.analytics_meeting_meet_fullscreen;
                runPostVoteAnimation(votedData);
            }
        }

    }

    /**
     * Loads the large photo into the card. The postponed enter transition is started on success
     * and on error alike, so a failed load does not leave the transition waiting.
     */
    private void onHandlePhotoTransitionResult(final Bundle extras, View view, Photo clickedPhoto){
        PicassoUtils.with(getContext())
                .load(clickedPhoto.getLinks().getL())
                .into((ImageView) view, new Callback() {
                    @Override
                    public void onSuccess() {
                        getActivity().startPostponedEnterTransition();
                        onHandleDataResult(extras);
                    }

                    @Override
                    public void onError() {
                        getActivity().startPostponedEnterTransition();
                        onHandleDataResult(extras);
                    }
                });
    }
    /**
     * Waits for a pre-draw pass while the fragment is resumed. Before that, each pass requests
     * another layout to get a new pre-draw. Returning true never cancels drawing, and the listener
     * removes itself once the animation is posted.
     */
    private void runPostVoteAnimation(final MeetVoteData voteData) {
        final ViewTreeObserver vto = swipeFlingView.getSelectedView().getViewTreeObserver();

        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                if(isResumed()) {
                    vto.removeOnPreDrawListener(this);
                    rootView.post(() -> runVoteAnimation(voteData));
                    return true;
                } else
                    rootView.requestLayout();
                return true;
            }
        });
    }


    /**
     * The first time the tab becomes visible with an empty deck, it loads the argument's opponent
     * first. Later visits rely on onAdapterAboutToEmpty.
     */
    @Override
    public void fragmentVisibleToUser() {
        super.fragmentVisibleToUser();
        if(!isVisible())
            return;

        if(usersAdapter.getCount() == 0 && canLoadUsers && !firstTimeShowed) {
            canLoadUsers = false;
            loadUsers(userID);
            ((BaseActivity) getActivity()).forceRefreshPinger(false);
        }

        firstTimeShowed = true;

    }
    /**
     * The reverse button becomes enabled only once the server accepts the vote, and only when the
     * last exit was to the left. A match is passed to the controller.
     */
    @Override
    public void onVoteSuccess(MeetingVoteRequest.Result result, UserFull oponentData) {
        if(getActivity() == null)
            return;

        if (Util.isResultOk(getBaseActivity(), getActivity(), result)) {
            toggleReserveButton(this.votedUser != null);
            if(result.data.modules.meeting.match)
                meetingController.handleMeetingMatch(oponentData);
        }
    }

    /**
     * Stores the failed vote in Realm and switches on cached-request scheduling, so the vote can
     * be sent later. A Realm failure is only logged. With no user photos loaded, a retry
     * placeholder is shown that reloads the argument's opponent.
     */
    @Override
    public void onVoteError(Throwable e, UserFull oponentData, int vote) {
        Log.d("meeting_scroll", "onVoteError " + e + " " + oponentData.getIdUser() + " " + vote);

        try {
            SelleviaRealmHelper.insertObject(SelleviaRealmConfiguration.Type.MEETING_VOTE,
                    new CachedMeetingVote(oponentData.getIdUser(), vote));
        } catch (Exception realmException){
            Log.e(App.class.getName(), "Error Create Realm" + realmException);
        }

        CachedRequestScheduler.switchRequestScheduling(getActivity(), true);

        if(((MeetingMeetUserAdapter)usersAdapter).getLoadedUsersPhoto() == 0) {
            toggleErrorPlaceholderVisibility(v -> loadUsers(userID));
        }
        toggleReserveButton(this.votedUser != null);
    }

    /**
     * Ignores results that arrive after the fragment has left its activity. Clearing the progress
     * bar and re-allowing loads happens before the result checks, and the branches below may stop
     * loading again.
     */
    @Override
    public void onMeetUsersLoadingSuccess(MeetingRequest.Result result) {
        if(getActivity() == null)
            return;

        if(!isAdded() || isRemoving())
            return; //has died

        progressBar.setVisibility(View.GONE);
        canLoadUsers = true;

        if (Util.logOfIfNeeded(result, getBaseActivity()))
            return;

        //activity detached
        if (getBaseActivity() == null || getView() == null)
            return;

        if (Util.isResultOk(getBaseActivity(), getActivity(), result, false)) { //no snack bar error

            if (result.data != null
                    && result.data.modules != null
                    && result.data.modules.meeting != null) {
                // A profilePhotoState of 0 keeps the last known state instead of overwriting it.
                if (result.data.modules.meeting.profilePhotoState != 0)
                {
                    usersPhotoState = result.data.modules.meeting.profilePhotoState;
                    meetingController.updateSignedUserPhotoState(usersPhotoState);
                }

                final UserFull[] users = result.data.modules.meeting.users;
                //contentInfo is set, no more users to load
                if (result.data.modules.meeting.contentInfo != null) {
                    this.contentInfo = result.data.modules.meeting.contentInfo;
                }

                if (users != null && users.length > 0) { //users loaded correctly

                            // When no new users are added and the deck is empty, content info is
                            // shown if present; otherwise a retry placeholder appears. Both paths
                            // stop automatic loading.
                            if (usersAdapter.addItems(users) > 0) { //and there are new users
                                progressBar.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                                usersAdapter.notifyDataSetChanged();
                            } else if (usersAdapter.getCount() == 0 && contentInfo != null) {
                                //there are no new users needed to be shown to user
                                //the are no more users
                                //lets show lockedInfo


                                canLoadUsers = false;
                                contentInfo.setOnView(emptyView, getBaseActivity());
                            } else if (usersAdapter.getCount() == 0) {
                                progressBar.setVisibility(View.GONE);
                                toggleErrorPlaceholderVisibility(v -> loadUsers(userID));
                                //show button - and stop errors
                                canLoadUsers = false;
                            }



                } else if (usersAdapter.getCount() == 0) {
                    //well, users are really NONE, lets show locked info
                    if (contentInfo != null) {
                        canLoadUsers = false;
                        contentInfo.setOnView(emptyView, getBaseActivity());
                    }

                }
            }

            // Swiping is re-enabled or disabled for the updated deck.
            checkIfVoteIsAllowed(false);
        } else {
            // For a result that is not OK with an empty deck, known content info is shown instead
            // of an error. In every other case a red error snackbar appears.
            if (usersAdapter.getCount() == 0) {
                if (contentInfo != null) {
                    contentInfo.setOnView(emptyView, getBaseActivity());
                    toggleErrorPlaceholderVisibility(null);
                } else {
                    Util.createSnackBar(getActivity(),
                            R.string.error_message,
                            SnackBarReply.ColorSnackBarReply.ERROR,
                            SnackBarReply.ActionsSnackBarReply.NONE
                    ).showSnackBar(getView());
                }
            } else {
                Util.createSnackBar(getActivity(),
                        R.string.error_message,
                        SnackBarReply.ColorSnackBarReply.ERROR,
                        SnackBarReply.ActionsSnackBarReply.NONE
                ).showSnackBar(getView());
            }

        }

        // The placeholder is hidden when there are votable cards or content info exists.
        if((usersAdapter.getCount() > 0 && checkIfVoteIsAllowed(false))
                ||  contentInfo != null)
            toggleErrorPlaceholderVisibility(null);

        // The vote buttons are shown only while the deck has cards.
        if(usersAdapter.getCount() == 0)
            voteButtons.setVisibility(View.GONE);
        else
            voteButtons.setVisibility(View.VISIBLE);
    }

    /**
     * With an empty deck, a retry placeholder replaces automatic loading. With cards left, loading
     * continues only if voting is still allowed. A no-connection snackbar is shown in every case
     * that gets this far.
     */
    @Override
    public void onMeetUsersLoadingError(Throwable e) {
        if(getActivity() == null)
            return;

        if(!isAdded() || isRemoving())
            return; //has died

        if (usersAdapter.getCount() == 0) {
            progressBar.setVisibility(View.GONE);
            //show content info message
            toggleErrorPlaceholderVisibility(v -> loadUsers(userID));
            //show button - and stop errors
            canLoadUsers = false;
            voteButtons.setVisibility(View.GONE);
        } else {
            //show content message placeholder
            if (!checkIfVoteIsAllowed(false)) {
                toggleErrorPlaceholderVisibility(v -> loadUsers(userID));
                //show button - and stop errors
                canLoadUsers = false;
            } else {
                toggleErrorPlaceholderVisibility(null);
                canLoadUsers = true;
            }
            progressBar.setVisibility(View.GONE);
        }

        Util.createSnackBar(getActivity(),
                R.string.msg_error_no_connection,
                SnackBarReply.ColorSnackBarReply.INFO_BLACK,
                SnackBarReply.ActionsSnackBarReply.NONE
        ).showSnackBar(getView());
    }

    /**
     * Hides the reverse button during the shared-element transition to the detail screen.
     */
    @Override
    public void onItemClicked(final View frame, final Object data, final int itemPosition) {
        AnalyticsTracker.trackClick("Stretko - spoznaj ludi", "fullscreen");

        if(reverseShowed)
            hideReverseButton();

        openActivityAndShowUsersDetail((UserFull)data, frame);
    }

    /**
     * Sends one vote event with the current category and action, then restores "swipe" and the
     * default category.
     */
    private void sendVoteAnalytics(final String label){
        AnalyticsTracker.trackAction(analyticsCategoryId, voteAnalyticsAction, label);
        voteAnalyticsAction = "swipe";
        analyticsCategoryId = R.string.analytics_meeting_meet;
    }
}
