/*
 * Shows a three-column grid of users interested in the current meeting, fetched page by page from
 * the service and merged into a grid adapter, with a sparse map of user ids keeping duplicates
 * out. Loads start on first visibility, scrolling, pull-to-refresh, badge changes, or a grid that
 * has become empty. Results come back through the observer callbacks, which clear the request
 * flags and then choose between the grid, a content-info placeholder and a plus promotion. Votes
 * reported back from the detail screen are sent to the server, and the user is removed on success
 * or the vote is cached for a later resend on error. The composite subscription that every request
 * joins is created in onStart, so loads depend on that having run.
 */
package sk.evlenex.sellevia.modules.meeting.fragments.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.base.NotificationUpdater;
import sk.evlenex.sellevia.android.core.model.MeetVoteData;
import sk.evlenex.sellevia.android.core.model.Photo;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common.RequestDispatcher;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.fragments.ActivatePlusFragment;
import sk.evlenex.sellevia.fragments.PlusContentInfoFragment;
import sk.evlenex.sellevia.modules.meeting.UserItemClickListener;
import sk.evlenex.sellevia.modules.meeting.activity.MeetingDetailUserActivity;
import sk.evlenex.sellevia.modules.meeting.fragments.MeetingController;
import sk.evlenex.sellevia.modules.meeting.fragments.adapter.MeetingUsersGridAdapter;
import sk.evlenex.sellevia.modules.meeting.fragments.base.MeetingTabBaseFragment;
import sk.evlenex.sellevia.requestcache.realm.SelleviaRealmHelper;
import sk.evlenex.sellevia.requestcache.realm.config.SelleviaRealmConfiguration;
import sk.evlenex.sellevia.requestcache.realm.model.CachedMeetingVote;
import sk.evlenex.sellevia.requestcache.scheduler.CachedRequestScheduler;
import sk.evlenex.sellevia.rest.meeting.MeetingGetInterestedRequest;
import sk.evlenex.sellevia.rest.meeting.MeetingVoteInterestedRequest;
import sk.evlenex.sellevia.rest.model.ContentInfo;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.restobserver.meeting.MeetingInterestedUsersObserver;
import sk.evlenex.sellevia.restobserver.meeting.MeetingVoteInterestedObserver;
import sk.sellevia.R;

public class MeetingTabInterestedFragment extends MeetingTabBaseFragment implements
		MeetingInterestedUsersObserver.MeetingInterestedUsersHandler, MeetingVoteInterestedObserver.VoteInterestedResultHandler,
		SwipeRefreshLayout.OnRefreshListener, UserItemClickListener {
	private static final int LOAD_OFFSET = 16;

	public static MeetingTabInterestedFragment newInstance() {
		return new MeetingTabInterestedFragment();
	}

	/**
	 * Marks the ids of users currently held by the adapter: addUser sets an entry, removeUser
	 * deletes it, and the success callback skips ids already marked, so pages that overlap earlier
	 * results add nothing twice.
	 */
	private SparseBooleanArray usersMap = new SparseBooleanArray();
	private View progressBarView;
	private RecyclerView usersView;
	private SwipeRefreshLayout pullToRefreshLayout;
	private View emptyViewPlaceholder;
	private FrameLayout baseLayout;
	private MeetingUsersGridAdapter meetAdapter;
	/**
	 * Page index sent with the next request; 0 means nothing has been requested yet, which
	 * fragmentVisibleToUser checks before its first load.
	 */
	private int loadedPage = 0;
	/**
	 * Page size sent with each request and also the divisor used to recompute loadedPage from the
	 * item count.
	 */
	private int perPage = 32;
	/**
	 * Set when a load starts and cleared in both callbacks; while it is true, scrolling starts no
	 * further load.
	 */
	private boolean requestIsRunning = false;
	/**
	 * Starts true and stays true until onResume; while paused, scroll loads and vote removals are
	 * ignored.
	 */
	private boolean paused = true;

	private ContentInfo contentInfo;
	private NavigatorActivity navigatorActivity;
	/**
	 * Last badge count seen; only a different count triggers a reload.
	 */
	private int lastBadgeCount;
	private GATracker gaTracker;
	/**
	 * Cleared when a load starts and again after a failure, and set only at the end of the success
	 * callback, so after an error scrolling loads nothing until a retry succeeds.
	 */
	private boolean canLoadUsers = true;
	private MeetingController meetingController;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent fragment must implement MeetingController, or this cast throws; detail
		// opening and match handling go through it.
		setRetainInstance(true);
		meetingController = (MeetingController) getParentFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
			container, @Nullable Bundle savedInstanceState) {
		baseLayout = (FrameLayout) inflater.inflate(R.layout.meeting_interested_fragment, container, false);
		pullToRefreshLayout = baseLayout.findViewById(R.id.meeting_interested_root_layout);
		meetAdapter = new MeetingUsersGridAdapter(this, getContext());
		// The host must be a NavigatorActivity; its navigator is used to open the plus promotion.
		navigatorActivity = ((NavigatorActivity) getActivity());

		initViews(baseLayout);
		initPullToRefresh();

		return baseLayout;
	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// RecyclerView rejects a change to stable ids once the adapter has observers, so this must
		// come before setAdapter.
		meetAdapter.setHasStableIds(true);
		usersView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		usersView.setAdapter(meetAdapter);
		usersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Runs on every scroll state change, but only while resumed and idle, and it also
				// re-shows a hidden error snackbar.
				if (!paused && !requestIsRunning) {
					if (errorSnackbar != null && !errorSnackbar.isShown())
						errorSnackbar.show();
					// For example, with a total count of 50 and index 31 as the last visible cell,
					// 50 > 31 holds and the next page is requested.
					int last = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
					if ((meetAdapter.getTotalCount() > (last)) && canLoadUsers) {
						loadInterestedUsers(false);
					}
				}
			}
		});
	}


	protected void initViews(View v) {
		super.initViews(v);
		usersView = v.findViewById(R.id.meeting_users_grid);
		emptyViewPlaceholder = v.findViewById(android.R.id.empty);
		progressBarView = v.findViewById(android.R.id.progress);
	}

	@Override
	public void onDestroy() {
		// Unsubscribing the composite cancels every request still running, so no observer calls
		// back into this destroyed fragment through it.
		mCompositeSubscription.unsubscribe();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rebuilt on start when missing or unsubscribed, because onDestroy unsubscribes it, and a
		// CompositeSubscription that has been unsubscribed cannot take new subscriptions.
		if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
			mCompositeSubscription = new CompositeSubscription();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	public void onPause() {
		paused = true;
		super.onPause();
	}

	private void initPullToRefresh() {
		pullToRefreshLayout.setOnRefreshListener(this);
	}


	private void loadInterestedUsers(final boolean auto) {
		// This load covers any badge refresh that was put off while the tab was hidden.
		shouldUpdate = false;
		canLoadUsers = false;
		emptyViewPlaceholder.setVisibility(View.GONE);
		requestIsRunning = true;
		// run() is called directly, so the request is started synchronously on the calling thread.
		new RequestDispatcher.RequestRunnable() {
			@Override
			public void run() {
				// The auto flag travels inside the observer and comes back in the callback, where
				// it decides where new users are inserted.
				mCompositeSubscription.add(App
						.getSelleviaService(getActivity())
						.getMeetingInterested(new PagerData(loadedPage, perPage), new MeetingInterestedUsersObserver(MeetingTabInterestedFragment.this, auto)));
			}
		}.run();
	}

	@Override
	public void onInterestedUsersSuccess(MeetingGetInterestedRequest.Result args, boolean auto) {
		// A response can arrive after the fragment is detached, when its views, resources and
		// activity can no longer be used.
		if (getActivity() == null || !isAdded() || isRemoving()) {
			return;
		}
		pullToRefreshLayout.setRefreshing(false);
		dismissErrorSnackbar(true);
		requestIsRunning = false;

		if (Util.isResultOk(getBaseActivity(), getActivity(), args)) {
			if (args.data.modules != null) {
				if (args.data.modules.meetingInterested.users != null && args.data.modules.meetingInterested.users.size() > 0) {
					hideContentInfo();
					// The server's total count is what the scroll listener compares with the last
					// visible position.
					this.meetAdapter.setTotalCount(args.data.modules.meetingInterested.count);
					int insertAt = 0;
					for (UserFull user : args.data.modules.meetingInterested.users) {
						if (!this.usersMap.get(user.getIdUser(), false)) {
							// An automatic load passes indices counting up from 0 so new users go to
							// the front in fetched order; a manual load passes -1, which appends.
							if (auto) {
								addUser(user, false, insertAt++);
							} else {
								addUser(user, false, -1);
							}
						}
					}
					meetAdapter.notifyDataSetChanged();
					// For example, 40 items with 32 per page give 40 / 32 + 1 = 2, and 64 items
					// give 3.
					loadedPage = (meetAdapter.getItemCount() / perPage) + 1;
				} else if (args.data.modules.meetingInterested.contentInfo != null) {
					// Content info is stored only for a page that brings no users.
					contentInfo = args.data.modules.meetingInterested.contentInfo;
				}
				// With neither items nor content info this step is skipped, because
				// showContentInfoIfNeeded would start yet another automatic load.
				if (meetAdapter.getItemCount() > 0 || contentInfo != null) {
					showContentInfoIfNeeded();
				}
				// A non-empty noPlusText opens the plus promotion; otherwise any
				// ActivatePlusFragment still attached is removed.
				if (!Util.isEmpty(args.data.modules.meetingInterested.noPlusText)) {
					showActivatePlusFragment();
				} else {
					removeActivatePlusFreagment();
				}
			}
		} else {
			Util.createSnackBar(getActivity(),
					getResources().getString(R.string.msg_error_try_again),
					SnackBarReply.ColorSnackBarReply.ALERT, SnackBarReply.ActionsSnackBarReply.NONE)
					.showSnackBar(getView());
		}
		// Loading is re-enabled even when the result was not OK.
		canLoadUsers = true;
		if (meetAdapter.getItemCount() > 0 || contentInfo != null) {
			toggleErrorPlaceholderVisibility(null);
		}
	}

	private void hideContentInfo() {
		if (emptyViewPlaceholder.getVisibility() == View.VISIBLE) {
			emptyViewPlaceholder.setVisibility(View.GONE);
		}
	}

	@Override
	public void onInterestedUsersFailed(Throwable e, boolean auto) {
		if (getActivity() == null || !isAdded() || isRemoving()) {
			return;
		}
		pullToRefreshLayout.setRefreshing(false);
		requestIsRunning = false;
		progressBarView.setVisibility(View.GONE);
		// An empty grid gets a placeholder whose click retries a manual load; a grid with items
		// gets no retry action.
		if (meetAdapter.getItemCount() == 0) {
			toggleErrorPlaceholderVisibility(view -> loadInterestedUsers(false));
		} else {
			toggleErrorPlaceholderVisibility(null);
		}
		canLoadUsers = false;
		// The snackbar's retry starts a manual load and then dismisses the snackbar.
		showErrorSnackbar(e, baseLayout, new RequestDispatcher.RequestRunnable() {
			@Override
			public void run() {
				loadInterestedUsers(false);
				dismissErrorSnackbar(true);
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void showActivatePlusFragment() {
		gaTracker = (GATracker) getActivity().getApplication();
		gaTracker.trackAction(getString(R.string.analytics_interested), getString(R.string.analytics_interested_plus_active), "");
		NavArgs navArgs = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_ACTIVATE, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);
		navigatorActivity.navigator().navigateTo(BundleArgs.plusPromoArgs(4), navArgs);
	}

	private void removeActivatePlusFreagment() {
		// The promotion fragment is found by the tag equal to its class name and is removed only
		// if present.
		Fragment fragment = getFragmentManager().findFragmentByTag(ActivatePlusFragment.class.getName());
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commit();
		}
	}

	private void showContentInfo() {
		// Returning early while the placeholder is visible keeps the plus info fragment from being
		// added a second time. The caller must make sure contentInfo is not null.
		if (emptyViewPlaceholder.getVisibility() == View.VISIBLE) {
			return;
		}

		progressBarView.setVisibility(View.GONE);
		emptyViewPlaceholder.setVisibility(View.VISIBLE);

		// A body containing "plus" adds a PlusContentInfoFragment to the root container through
		// the activity's fragment manager; any other body is rendered by the content info itself
		// into the placeholder.
		if (contentInfo.getBody() != null && contentInfo.getBody().contains("plus")) {
			PlusContentInfoFragment infoFragment = PlusContentInfoFragment
					.newInstance(BundleArgs.PlusContentInfo(1, contentInfo.getTitle()));
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.meeting_interested_root, infoFragment);
			transaction.commit();
		} else {
			contentInfo.setOnView(emptyViewPlaceholder, getBaseActivity());
		}
	}

	private void openActivityAndShowUsersDetail(UserFull userData) {
		// The photo state comes from the parent controller, which also opens the detail screen
		// with this intent.
		int userPhotoState = meetingController.getUserPhotoState();
		Intent i = new Intent(getActivity(), MeetingDetailUserActivity.class);
		i.putExtra("EXTRA_PHOTO_STATUS", userPhotoState);
		i.putExtra("EXTRA_USER_PROFILE", userData);
		i.putExtra("HIDE_VIEWS_IN_RETURN", true);
		i.putExtra("EXTRA_VOTE_YES_SUGGESTION", true);
		i.putExtra("EXTRA_TRANSITION_PHOTO_SIZE", Photo.Size.Medium);
		i.putExtra("EXTRA_ENTER_TRANSITION_ID", R.transition.shared_element_circle_square);
		i.putExtra("EXTRA_RETURN_TRANSITION_ID", R.transition.shared_element_square_circle);
		i.putExtra("EXTRA_BITMAP_BOUNDS_CHANGE", true);
		meetingController.openUserDetail(i);
	}

	public void handleRenterTransitionResult(final Bundle extras) {
		handleResultFromActivity(extras);
	}


	private void handleResultFromActivity(final Bundle extras) {
		// Both the vote data and the user profile must be present; VOTE_DONE only removes the user
		// locally, while VOTE_REQUEST sends the vote first.
		if (extras.containsKey("MEETING_VOTE_DATA")
				&& extras.containsKey("EXTRA_USER_PROFILE")) {
			final UserFull data = (UserFull) extras
					.getSerializable("EXTRA_USER_PROFILE");
			final MeetVoteData voteData = (MeetVoteData) extras
					.getSerializable("MEETING_VOTE_DATA");

			if (voteData.getVoteDescription() == MeetVoteData.Description.VOTE_DONE) {
				deleteVotedUser(data);
			} else if (voteData.getVoteDescription() == MeetVoteData.Description.VOTE_REQUEST) {
				new RequestDispatcher.RequestRunnable() {
					@Override
					public void run() {
						int vote;
						// A like is sent as 1 and anything else as 0.
						if (voteData.isLike()) {
							vote = 1;
						} else {
							vote = 0;
						}
						sendVotingAnalytics(vote);
						// The observer keeps the user and the vote, so success can remove that
						// user and an error can cache that vote.
						mCompositeSubscription.add(App
								.getSelleviaService(getActivity())
								.voteMeetingInterested(data.getIdUser(), vote, new MeetingVoteInterestedObserver(MeetingTabInterestedFragment.this, data, vote)));
					}
				}.run();

			}
		}
	}

	private void deleteVotedUser(UserFull user) {
		// While paused the removal is skipped and the user stays in the grid.
		if (user == null || paused)
			return;

		// Passing true lowers the total count by one, since the server count is not fetched again.
		removeUser(user, true);

		meetAdapter.notifyDataSetChanged();

		// If this removal emptied the grid and no content info is known, an automatic reload is
		// started.
		showContentInfoIfNeeded();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!isAdded())
			return false;

		Bundle data;

		// An update message either inserts the user at the front and adds one to the total, or
		// removes the user and takes one off; a show-plus message opens the promotion, and any
		// other message goes to the base class.
		if ((data = msg.getData()) != null && msg.what == R.id.meet_update_interested) {
			if (data.containsKey("MEETING_USER_DATA")) {
				UserFull user = (UserFull) data.getSerializable("MEETING_USER_DATA");
				if (data.getBoolean("MEETING_USER_DATA_ADD", false)) {
					addUser(user, true, 0);
				} else {
					removeUser(user, true);
				}
				this.meetAdapter.notifyDataSetChanged();
				if (contentInfo == null)
					showContentInfoIfNeeded();
				return true;
			}
		} else if (msg.what == R.id.meet_show_plus) {
			showActivatePlusFragment();
			return true;
		}
		return super.handleMessage(msg);
	}

	private void showContentInfoIfNeeded() {
		// Items hide the placeholder, known content info is shown, and otherwise an automatic load
		// is started.
		if (meetAdapter.getItemCount() > 0) {
			emptyViewPlaceholder.setVisibility(View.GONE);
		} else if (contentInfo != null) {
			showContentInfo();
		} else {
			loadInterestedUsers(true);
		}
	}

	private void checkProgressLoadingVisibility() {
		checkProgressLoadingVisibility(false);
	}

	/**
	 * @param invalidateContentInfoVisibility true if neeed change visibility of contentInfo
	 */
	private void checkProgressLoadingVisibility(boolean invalidateContentInfoVisibility) {
		// The progress spinner is shown only while the grid is empty.
		progressBarView.setVisibility(meetAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
		if (invalidateContentInfoVisibility) {
			showContentInfoIfNeeded();
		}
	}

	private void removeUser(UserFull user, boolean local) {
		meetAdapter.removeItem(user);
		usersMap.delete(user.getIdUser());
		// Local changes adjust the total by hand so the scroll comparison stays in step with the
		// grid.
		if (local)
			meetAdapter.setTotalCount(meetAdapter.getTotalCount() - 1);
		checkProgressLoadingVisibility();
	}

	private void addUser(UserFull user, boolean local, int index) {
		boolean wasEmpty = false;
		// When the first user goes into an empty grid, showContentInfoIfNeeded then sees a count
		// above zero and hides the placeholder.
		if (meetAdapter.getItemCount() == 0) {
			wasEmpty = true;
		}

		// A negative index appends; zero or more inserts at that position.
		if (index >= 0) {
			meetAdapter.addItemAt(user, index);
		} else {
			meetAdapter.addItem(user);
		}
		usersMap.put(user.getIdUser(), true);
		if (local)
			meetAdapter.setTotalCount(meetAdapter.getTotalCount() + 1);

		checkProgressLoadingVisibility(wasEmpty);
	}


	@Override
	public void onVoteInterestedSuccess(MeetingVoteInterestedRequest.Result args, UserFull user) {
		// Results that are not OK are dropped without any message.
		if (getActivity() == null || !Util.isResultOk(getBaseActivity(), getActivity(), args)) {
			return;
		}

		// A server-side vote error is shown as an alert and the user stays; otherwise the user is
		// removed and a match is handed to the controller.
		if (args.data.modules.meetingInterested.errors != null) {
			Util.createSnackBar(getActivity(),
					args.data.modules.meetingInterested.errors.vote,
					SnackBarReply.ColorSnackBarReply.ALERT, SnackBarReply.ActionsSnackBarReply.NONE)
					.showSnackBar(getView());
		} else {
			deleteVotedUser(user);

			if (args.data.modules.meetingInterested.match) {
					meetingController.handleMeetingMatch(user);
			}
		}
	}

	@Override
	public void onVoteInterestedError(Throwable throwable, UserFull oponent, int vote) {
		// A vote that fails to send is stored in the Realm cache; if storing fails, that is only
		// logged, and the scheduler is still switched on and the offline snackbar still shown.
		try {
			SelleviaRealmHelper.insertObject(SelleviaRealmConfiguration.Type.MEETING_VOTE_INTERESTED,
					new CachedMeetingVote(oponent.getIdUser(), vote));
		} catch (Exception e) {
			Log.e(App.class.getName(), "Error Create Realm" + e);
		}
		CachedRequestScheduler.switchRequestScheduling(getActivity(), true);
		Util.createSnackBar(getActivity(), R.string.offline_vote,
				SnackBarReply.ColorSnackBarReply.ERROR, SnackBarReply.ActionsSnackBarReply.NONE)
				.showSnackBar(getView());
	}

	@Override
	public void fragmentVisibleToUser() {
		super.fragmentVisibleToUser();
		if (!this.isVisible()) {
			return;
		}
		// A pending badge update triggers an automatic load; otherwise only the first showing with
		// no page loaded starts page 1.
		if (shouldUpdate) {
			loadInterestedUsers(true);
		} else {
			if (loadedPage == 0) {
				if (!requestIsRunning && !firstTimeShowed) {
					requestIsRunning = true;
					loadedPage = 1;
					loadInterestedUsers(false);
				}
			}
		}
		// Set after the checks so later showings do not start the initial load again.
		firstTimeShowed = true;

	}

	/**
	 * odosielanie analytics vo fullscreene
	 */
	private void sendVotingAnalytics(int vote) {
		// A vote of 1 is tracked as one action and every other value as the other.
		String action = vote == 1 ? "paci-sa" : "nepaci-sa";

		AnalyticsTracker.trackAction(R.string.analytics_meeting_meet_fullscreen, "click", action);
	}

	@Override
	public void onRefresh() {
		loadInterestedUsers(false);
	}

	@Override
	public void updateBadge(NotificationUpdater.NotificationUpdate update, int count, boolean isVisibleToUser) {
		// Only changed counts for the interested-users badge matter: a visible tab reloads now, a
		// hidden one sets shouldUpdate, which fragmentVisibleToUser acts on.
		if (update == NotificationUpdater.NotificationUpdate.MeetingInterested && count != lastBadgeCount) {
			if (isVisibleToUser) {
				loadInterestedUsers(true);
			} else
				shouldUpdate = true;
			lastBadgeCount = count;
		}
	}

	@Override
	public void onUserClick(UserFull user) {
		// The click is tracked before the detail screen opens.
		AnalyticsTracker.trackClick("Stretko - maju zaujem", "klik-na-pouzivatela");
		openActivityAndShowUsersDetail(user);
	}
}
