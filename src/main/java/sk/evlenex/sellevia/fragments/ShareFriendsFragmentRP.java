/*
 * Shows a list of friends or of conversation contacts that the user can pick as the recipient of
 * shared text or files, then hands the chosen user to RpCurrentActivity. On each resume,
 * loadFriends calls makeRequest, which uses the type set through setFragmentType to pick either a
 * paged friend-list call or a one-shot contact-list call. The matching listener appends users to
 * the adapter and switches between the loading, warning and list layers. The scroll listener asks
 * for further friend pages as the user nears the end. The fields makeNewRequest,
 * requestInProgress, currentFriendsPage, actualCountOfLoadedFriends and maxItemCount decide
 * whether a load resets the list and when it stops.
 */
package sk.evlenex.sellevia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inloop.azetlogin.retrofit.RestObserver;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import rx.subscriptions.CompositeSubscription;

import sk.evlenex.sellevia.App;
import sk.evlenex.sellevia.activity.RpCurrentActivity;
import sk.evlenex.sellevia.activity.ShareActivity;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.RecyclerViewItemClickListener;
import sk.evlenex.sellevia.common.RequestDispatcher.RequestRunnable;
import sk.evlenex.sellevia.common.ShareAdapterRP;
import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.rest.friends.ListFriendsRequest;
import sk.evlenex.sellevia.rest.model.PagerData;
import sk.evlenex.sellevia.rest.rp.ContactlistRequest;
import sk.sellevia.R;

public class ShareFriendsFragmentRP extends Fragment {

    /**
     * Argument key for the flag that blocks taps on users whose getCanSendPhotos is false.
     */
    private static final String BUNDLE_USE_CANSENDPHOTOS = "BUNDLE_USE_CANSENDPHOTOS";

    public static final String  SHARE_FRIENDS_DATALIST       = "SHARE_FRIENDS_DATALIST";
    /**
     * Sort modes for the friend list; loadFriends always passes 1, the value of ORDER_STATUS_A.
     */
    private static final int    ORDER_STATUS_A               = 1;
    private static final int    ORDER_STATUS_Z               = 2;
    private static final int    ORDER_NICK_A                 = 3;
    private static final int    ORDER_NICK_Z                 = 4;
    /**
     * Values of fragmentType that makeRequest switches on; any other value sends no request at
     * all.
     */
    private static final int    FRAGMENT_FRIENDS             = 1;
    private static final int    FRAGMENT_CONVERSATIONS       = 0;

    private int         page;
    /**
     * One-based page index sent in PagerData. A reset sets it back to 1, and ListRPListener.onNext
     * advances it only while more friends remain.
     */
    private int         currentFriendsPage    = 1;
    RecyclerView friendsRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    ShareAdapterRP friendsAdapter;
    private TextView noFriendsWarning;
    private boolean useCanSendPhotos;
    /**
     * When true, the next request clears the adapter and counters first. toogleLoadingView sets
     * it, so loads made after the loading view is hidden append to the list.
     */
    private boolean makeNewRequest        = true;
    /**
     * Rows appended since the last reset. The scroll listener compares it with maxItemCount and
     * the last visible position.
     */
    private int     actualCountOfLoadedFriends;
    /**
     * For friends this is the total count the server reports; for conversations it is the size of
     * the one contact list received.
     */
    private int     maxItemCount;
    /**
     * Set when a load starts and cleared by the listener paths, so the scroll listener does not
     * start a second request while one is pending.
     */
    private boolean requestInProgress     = false;
    Toast infoToast;
    private int    fragmentType;
    FrameLayout loadingLayer;
    private ProgressBar progressBar;
    FrameLayout warningLayer;
    /**
     * Holds the service subscriptions so onDestroy can drop them together.
     */
    private CompositeSubscription compositeSubscriptionShareRP = new CompositeSubscription();
    private int contentType;

    /**
     * The keys written here are the ones onCreate reads back. The fragment must be given this
     * bundle, because onCreate dereferences getArguments() without a null check.
     */
    public static Bundle newArgs(int page, boolean useCanSendPhotos, int contentType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_USE_CANSENDPHOTOS, useCanSendPhotos);
        bundle.putInt("SHARE_CONTENT_TYPE", contentType);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the type set through setFragmentType, so that setter must be called before the
        // fragment is created.
        page = getFragmentType();
        useCanSendPhotos = getArguments().getBoolean(BUNDLE_USE_CANSENDPHOTOS);
        contentType = getArguments().getInt("SHARE_CONTENT_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_rp_friends, container, false);
        noFriendsWarning = (TextView)view.findViewById(R.id.share_no_friends_text);
        friendsRecyclerView = (RecyclerView)view.findViewById(R.id.share_friends_recycler_view);
        loadingLayer = (FrameLayout)view.findViewById(R.id.share_loading_layer);
        warningLayer = (FrameLayout)view.findViewById(R.id.share_no_friends_layer);

        friendsRecyclerView.setHasFixedSize(true);

        // Uses the container's context, so the view must be inflated into a non-null parent.
        layoutManager = new LinearLayoutManager(container.getContext());
        friendsRecyclerView.setLayoutManager(layoutManager);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // New rows fade in over two seconds.
        defaultItemAnimator.setAddDuration(2000);
        friendsRecyclerView.setItemAnimator(defaultItemAnimator);

        friendsAdapter = new ShareAdapterRP(container.getContext(), useCanSendPhotos);

        // Wraps the adapter for a scale-in effect; setFirstOnly(false) animates every bind, not
        // only a row's first appearance.
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(friendsAdapter);
        animationAdapter.setFirstOnly(false);
        animationAdapter.setDuration(250);

        friendsRecyclerView.setAdapter(animationAdapter);
        friendsRecyclerView.setSaveEnabled(true);

        friendsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager llManager = (LinearLayoutManager)layoutManager;
                int lastVisiblePosition = llManager.findLastVisibleItemPosition();

                // Example: 30 friends loaded, last visible index 22, total 45 gives 30 - 22 = 8 <=
                // 8, so the next page loads. For conversations maxItemCount equals the loaded
                // count, so this never fires.
                if ((actualCountOfLoadedFriends - lastVisiblePosition <= 8) && actualCountOfLoadedFriends < maxItemCount && !requestInProgress) {
                    loadFriends();
                }
            }
        });

        setTouchListenerToRecycleView();

        // Showing the loading layer also sets makeNewRequest, so the first load in onResume starts
        // from an empty list.
        toogleLoadingView(true);
        return view;
    }

    @Override
    public void onResume() {
        // Loads on every resume. Because onPause and onStop turn the loading view back on, a
        // resume after them reloads from page 1 and does not append.
        loadFriends();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Marks the next load as a fresh one that clears the list.
        toogleLoadingView(true);
        super.onPause();
    }

    private void setTouchListenerToRecycleView(){
        friendsRecyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(getActivity(), new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When photo checks are on and this user cannot receive them, a toast is shown
                // instead of opening the share screen.
                boolean canSenSMS = friendsAdapter.getUserInfo(position).getCanSendPhotos();
                if(!canSenSMS && useCanSendPhotos){
                    // Ignores the tap while the previous toast is still on screen, so repeated
                    // taps do not queue more toasts.
                    if (infoToast != null && infoToast.getView() != null && infoToast.getView().getWindowVisibility() == View.VISIBLE) {
                        return;
                    }
                    showToast(getActivity().getResources().getString(R.string.send_photos_disabled));
                }else{
                    // The casts below require the host to be ShareActivity. The chosen user and
                    // the shared content go to RpCurrentActivity.
                    Intent intent = new Intent(getActivity(), RpCurrentActivity.class);
                    intent.putExtra("SHARE_CALL", true);
                    intent.putExtra("SHARE_RP", true);
                    intent.putExtra("SHARE_USER", friendsAdapter.getUserInfo(position));
                    intent.putExtra("SHARE_CONTENT_TYPE", contentType);
                    // content type 1 shares text, anything else shares files
                    if (contentType == 1) {
                        intent.putExtra("SHARE_TEXT", ((ShareActivity) getActivity()).getMessageToShare());
                    } else {
                        intent.putExtra("SHARE_URI", ((ShareActivity) getActivity()).getSharedFilesPaths());
                    }
                    ShareFriendsFragmentRP.this.startActivity(intent);
                    // Finishes the picker so Back from the share screen does not return to it.
                    getActivity().finish();
                }
            }
        }));
    }

    /**
     * Reuses one Toast instance, creating it on first use and only changing its text afterwards.
     */
    private void showToast(String text) {
        if (infoToast == null) {
            infoToast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
        }
        infoToast.setText(text);
        infoToast.setDuration(Toast.LENGTH_LONG);
        infoToast.show();
    }

    /**
     * Receives one page of friends and appends it to the adapter; it is created per request by
     * makeRequestForFriends.
     */
    public class ListRPListener extends RestObserver<ListFriendsRequest.Result> {
        private final RequestRunnable mRequestRunnable;
        private final boolean isNewRequest;

        public ListRPListener(RequestRunnable runnable, boolean isNewRequest) {
            mRequestRunnable = runnable;
            this.isNewRequest = isNewRequest;
        }

        @Override
        public void onError(Throwable errTr) {
            // Returns at once if the view is already destroyed, before any view field is touched.
            if (getView() == null) {
                return;
            }
            LogManager.e("Failed to retrieve friends", errTr);
            friendsRecyclerView.setVisibility(View.VISIBLE);
            // Re-attaches the plain adapter, without the scale-in wrapper, and shows whatever was
            // loaded before the failure.
            friendsRecyclerView.setAdapter(friendsAdapter);
            friendsAdapter.notifyDataSetChanged();
            requestInProgress = false;
            loadingLayer.setVisibility(View.GONE);
            // The no-friends warning appears only when nothing at all has been loaded.
            if (friendsAdapter.getItemCount() == 0) {
                warningLayer.setVisibility(View.VISIBLE);
                noFriendsWarning.setVisibility(View.VISIBLE);
                noFriendsWarning.setText(getString(R.string.warning_no_friends));
            }
        }

        @Override
        public void onNext(ListFriendsRequest.Result result) {
            // Uses the same lock as makeRequestForFriends, so appending rows and updating counters
            // cannot interleave with a reset.
            synchronized (ShareFriendsFragmentRP.this) {
                if (getActivity() == null) {
                    requestInProgress = false;
                    return;
                }

                if (getView() == null) {
                    requestInProgress = false;
                    return;
                }

                // A response without a friends module only clears the busy flag; the layers stay
                // as they are.
                if (result.data == null || result.data.modules == null || result.data.modules.friends == null) {
                    requestInProgress = false;
                    return;
                }

                if(result.data.modules.friends.users != null) {

                    // An empty page shows the no-friends warning and hides the list.
                    if(result.data.modules.friends.users.size() == 0){
                        warningLayer.setVisibility(View.VISIBLE);
                        loadingLayer.setVisibility(View.GONE);
                        friendsRecyclerView.setVisibility(View.GONE);
                        noFriendsWarning.setVisibility(View.VISIBLE);
                        noFriendsWarning.setText(getActivity().getResources().getString(R.string.warning_no_friends));
                        requestInProgress = false;
                        return;
                    } else {
                        warningLayer.setVisibility(View.GONE);

                        // Example with count 40 and pages of 15: after 15 rows the page becomes 2,
                        // after 30 it becomes 3, and after 40 it stays 3 because nothing remains.
                        actualCountOfLoadedFriends += result.data.modules.friends.users.size();
                        maxItemCount = result.data.modules.friends.count;

                        for(UserFull uFull : result.data.modules.friends.users){
                            friendsAdapter.add(uFull);
                        }

                        friendsAdapter.notifyDataSetChanged();
                        friendsRecyclerView.refreshDrawableState();
                        toogleLoadingView(false);
                        if(actualCountOfLoadedFriends < maxItemCount) {
                            currentFriendsPage++;
                        }
                    }
                } else {
                    // A null users list is treated as a failure: the warning is shown and a
                    // crouton reports result.status.
                    warningLayer.setVisibility(View.VISIBLE);
                    loadingLayer.setVisibility(View.GONE);
                    noFriendsWarning.setVisibility(View.VISIBLE);
                    noFriendsWarning.setText(getActivity().getResources().getString(R.string.warning_no_friends));
                    friendsRecyclerView.setVisibility(View.GONE);
                    requestInProgress = false;
                    Util.makeCrouton(getActivity(),
                            getString(R.string.msg_error_cant_load_friends, result.status),
                            Style.ALERT).show();
                    LogManager.e("Friends is null - %d", -1);
                    requestInProgress = false;
                    return;
                }
                requestInProgress = false;
            }
        }
    }

    /**
     * Sets makeNewRequest to the same value as the layer's visibility. Showing the loading view
     * therefore marks the next load as a reset, and hiding it marks the next load as an append.
     */
    private void toogleLoadingView(boolean on){
        makeNewRequest = on;
        if(on){
            loadingLayer.setVisibility(View.VISIBLE);
        }else{
            loadingLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        toogleLoadingView(true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes pending calls so their listeners do not run after the fragment is
        // destroyed.
        compositeSubscriptionShareRP.clear();
        super.onDestroy();
    }

    /**
     * The runnable runs at once on the calling thread and passes itself on to the listener.
     */
    private void loadFriends() {
        new RequestRunnable() {
            @Override
            public void run() {
                requestInProgress = true;
                if (getActivity() != null || isAdded()) {
                    makeRequest(makeNewRequest, null, 1, this);
                }
            }
        }.run();
    }

    /**
     * Only the friends branch uses filter and mode; the conversation request takes neither.
     */
    private void makeRequest(boolean reset, String filter, int mode, RequestRunnable requestRunnable){
        int type = getFragmentType();
        switch (type) {
            case FRAGMENT_FRIENDS:
                makeRequestForFriends(reset, filter, mode, requestRunnable);
                break;
            case FRAGMENT_CONVERSATIONS:
                makeRequestForConversations(reset, requestRunnable);
                break;
        }
    }

    /**
     * The contact list is not paged. A reset only empties the adapter and the loaded count.
     */
    private void makeRequestForConversations(boolean reset, final RequestRunnable requestRunnable) {
        if (reset) {
            friendsAdapter.clear();
            actualCountOfLoadedFriends = 0;
        }
        // Without an activity no call is made, and requestInProgress stays set.
        if(getActivity() != null && compositeSubscriptionShareRP != null)
            compositeSubscriptionShareRP.add(App.getSelleviaService(getActivity()).getContactList(new ContactlistListener(requestRunnable)));
        else
            LogManager.w("Received request too late");
    }

    /**
     * Receives the whole contact list in one response and fills the adapter with it.
     */
    private final class ContactlistListener extends RestObserver<ContactlistRequest.Result> {
        private final RequestRunnable mRunnable;

        public ContactlistListener(RequestRunnable requestRunnable) {
            mRunnable = requestRunnable;
        }

        @Override
        public void onError(Throwable errTh) {
            if (getView() == null) {
                return;
            }
            warningLayer.setVisibility(View.VISIBLE);
            noFriendsWarning.setVisibility(View.VISIBLE);
            noFriendsWarning.setText(getActivity().getResources().getString(R.string.warning_no_conversations));
            loadingLayer.setVisibility(View.GONE);
            friendsRecyclerView.setVisibility(View.GONE);
            requestInProgress = false;
            LogManager.e("Contactlist failure");
        }

        @Override
        public void onNext(ContactlistRequest.Result result) {
            if (getView() == null) {
                LogManager.e("View was empty");
                return;
            }
            if (getActivity() == null) {
                return;
            }

            // A response with no modules only clears the busy flag and leaves the layers
            // unchanged.
            if (result.data == null || result.data.modules == null) {
                requestInProgress = false;
                return;
            }
            // A null or empty list shows the no-conversations warning. Otherwise maxItemCount is
            // set to this size, so later scrolling never asks for more.
            if(result.data.modules.contactList != null && result.data.modules.contactList.size() > 0) {
                actualCountOfLoadedFriends += result.data.modules.contactList.size();
                maxItemCount = result.data.modules.contactList.size();

                for(UserFull uFull : result.data.modules.contactList){
                    friendsAdapter.add(uFull);
                }

                friendsAdapter.notifyDataSetChanged();
                friendsRecyclerView.refreshDrawableState();
                toogleLoadingView(false);

            } else {
                warningLayer.setVisibility(View.VISIBLE);
                noFriendsWarning.setVisibility(View.VISIBLE);
                noFriendsWarning.setText(getActivity().getResources().getString(R.string.warning_no_conversations));
                loadingLayer.setVisibility(View.GONE);
                friendsRecyclerView.setVisibility(View.GONE);
                requestInProgress = false;
                return;
            }
            requestInProgress = false;
        }
    }

    /**
     * Make request for friends
     *
     * @param reset   If the adapter is to be reset
     * @param filter  Filter nick
     * @param orderBy Order by
     */
    private void makeRequestForFriends(boolean reset, String filter, int orderBy, final RequestRunnable runnable) {
        // Shares the fragment lock with ListRPListener.onNext, so a reset cannot run while a page
        // is being appended.
        synchronized (this) {
            if (reset) {
                friendsAdapter.clear();
                currentFriendsPage = 1;
                actualCountOfLoadedFriends = 0;
            }
            if (getActivity() != null && compositeSubscriptionShareRP != null) {
                // Requests the current page with 15 entries per page; the listener records whether
                // this request reset the list.
                compositeSubscriptionShareRP.add(App.getSelleviaService(getActivity())
                        .getFriendList(-1, true, orderBy, filter, new PagerData(currentFriendsPage, 15), new ListRPListener(runnable, reset)));
            } else {
                LogManager.w("Received request too late");
            }
        }
    }

    /**
     * @return 1 for friends or 0 for conversations
     */
    public  int getFragmentType() {
        return fragmentType;
    }

    /**
     * Set 1 for friends or 0 for conversations
     *
     * @param fragmentType
     * @see #fragmentType
     */
    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

}
