/*
 * Runs a user search screen. Text typed into the toolbar SearchView goes to SearchUserViewModel,
 * and its LiveData results come back to three observers. Those observers pack users into rows of
 * three in listSearchItems, which UserSearchAdapter renders. The searchInHistory flag switches the
 * screen between showing recently visited users and showing nickname search results.
 * usersRequestState is shared with the view model and saved across recreation. onCreate must
 * prepare the view model and state before onCreateView builds the adapter and observers, and
 * onViewCreated then wires the search bar.
 */
package sk.evlenex.sellevia.users.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.mvp.BackPressConsumer;
import sk.evlenex.sellevia.android.core.mvp.view.FragmentParent;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.adapter.UserSearchAdapter;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.model.UserLiteRow;
import sk.evlenex.sellevia.users.model.UserSearchPlaceHolder;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;
import sk.evlenex.sellevia.users.util.KeyboardUtil;
import sk.evlenex.sellevia.users.util.RecyclerTouchListener;
import sk.evlenex.sellevia.users.viewHolder.AnnotationUserHomeTypes;
import sk.evlenex.sellevia.users.viewmodel.SearchUserViewModel;

public class SearchUsersFragment extends Fragment implements BackPressConsumer {
    private static final String debugTag = SearchUsersFragment.class.getName();

    /**
     * Bundle key under which onSaveInstanceState stores usersRequestState and onCreate reads it
     * back.
     */
    private static final String ARGS_USER_REQUEST_SEARCH = "ARGS_USER_REQUEST_SEARCH";


    private ComponentProvider componentProvider;
    private UsersApiRepository usersRepository;

    private String userId;

    private FragmentParent callbackReceiver;

    private NavigatorActivity navigator;


    /**
     * Scoped to the activity through ViewModelProvider(getActivity()), so the view model outlives
     * this fragment's view and keeps its search state and pager.
     */
    SearchUserViewModel searchUserViewModel;

    private LottieAnimationView loaderView;
    private View loaderWrapper;
    private SearchView searchView;
    ImageView search_bg_holder;
    private Toolbar searchToolbar;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    UserSearchAdapter adapter;

    private UsersRequestState usersRequestState;
    /**
     * Backing list handed to the adapter's constructor; handleSearchHistory, createEmptyList and
     * createNoFindList mutate it directly and then call notifyDataSetChanged themselves.
     */
    List<UserHomeItem> listSearchItems = new ArrayList<UserHomeItem>();
    /**
     * Users per row; for example, 7 users become rows of 3, 3 and 1.
     */
    int UserCountPerRow = 3;
    int historySaveUser = 21;
    /**
     * True while the list shows visited-user history (query shorter than 3 characters);
     * handleSearchText sets it false for a query of 3 or more. While true, bottom-scroll paging is
     * off and history results are accepted.
     */
    private boolean searchInHistory = true;
    private FilterModel filterModel = null;
    private GATracker gaTracker;
    private String gaCategory;

    private Snackbar networkErrorSnackbar;

    // root view
    private View rootView;

    public static SearchUsersFragment newInstance() {


        SearchUsersFragment fragment = new SearchUsersFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* set options */
        setHasOptionsMenu(true);
        Log.d(debugTag, "onCreate");

        /* initialize ga tracker */
        gaTracker = (GATracker) getActivity().getApplication();
        gaCategory = getString(R.string.ga_ca_users_search);


        /* navigator */
        navigator = ((NavigatorActivity) getActivity());

        /* user repo */
        componentProvider = (ComponentProvider) getActivity().getApplication();
        usersRepository = componentProvider.getRepositoryProvider().getRepository(UsersApiRepository.class);

        /* view model init */
        searchUserViewModel = new ViewModelProvider(getActivity()).get(SearchUserViewModel.class);

        /* filter state / values */
        if(savedInstanceState == null || usersRequestState != null){
            // A fresh state is built when there is no saved bundle, or when this field is already
            // set on the same instance; otherwise the state is restored from the bundle.
            usersRequestState = new UsersRequestState();
        }
        else {
            usersRequestState = (UsersRequestState) savedInstanceState.getSerializable(ARGS_USER_REQUEST_SEARCH);
        }

        // loader row item
        loaderItem = new UserHomeItem();
        loaderItem.setType(AnnotationUserHomeTypes.LOADER);

        // Marks the request as a nickname search before the same object is handed to the view
        // model.
        usersRequestState.setNickSearch(true);

        searchUserViewModel.setSearchState(usersRequestState);

        this.componentProvider = ((ComponentProvider) (getActivity().getApplication()));
        // Signed-in user's id as a string, passed to both the adapter and the view model's init.
        userId = String.valueOf(componentProvider.getSignedUserApi().getSignedUser().getmUserId());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_search_users, container, false);

        searchToolbar = rootView.findViewById(R.id.toolbar_users_search);
        loaderWrapper = rootView.findViewById(R.id.users_search_loader_wrapper);
        loaderView = rootView.findViewById(R.id.users_search_loader);

        /* INIT RECYCLERVIEW */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        search_bg_holder = rootView.findViewById(R.id.search_bg);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives listSearchItems itself, so the list operations in this class and
        // the adapter's own addItem/removeItem change what is drawn.
        adapter = new UserSearchAdapter(listSearchItems, ((NavigatorActivity) getActivity()).navigator(), inflater, searchUserViewModel, userId, (GATracker) getActivity().getApplication(), gaCategory, Glide.with( getActivity() ));
        searchUserViewModel.init(userId);

        recyclerView.setAdapter(adapter);

        // All three observers are bound to getViewLifecycleOwner, so they stop delivering when the
        // view is destroyed and are registered again on the next onCreateView.
        initErrors();
        initLastSearch();
        initNickSearch();


        // Any touch the list intercepts hides the keyboard first, then falls through to the base
        // listener.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                KeyboardUtil.hideKeyboard(getActivity());

                return super.onInterceptTouchEvent(rv, e);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtil.hideKeyboard(getActivity());
                // Paging happens only in search mode and only once the last item is fully visible.
                // A loader row is appended first, and then the next page is requested;
                // initNickSearch removes that row when the page arrives.
                if (scrollerCheckScrollIsBottom() && !searchInHistory) {
                    addLoaderItemToList();
                    searchUserViewModel.updateUsers();

                    return;
                }
            }
        });

        // A list with no items gets the empty placeholder, and showEmptyLayout also triggers a
        // history fetch.
        if (listSearchItems.isEmpty()) {
            showEmptyLayout();
        }

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.searchToolbar = view.findViewById(R.id.toolbar_users_search);
        initSearchViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement FragmentParent; if it does not, the cast failure is
            // rethrown with the context named in the message.
            this.callbackReceiver = (FragmentParent) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context.toString() + " should implement FragmentCallbackReceiver ");
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads visited users on every resume; initLastSearch applies the result only while
        // still in history mode.
        searchUserViewModel.fetchLastVisitedUsers();
    }

    /*  observers */
    private void initLastSearch() {

        searchUserViewModel.getLastVisitedUsers().observe(getViewLifecycleOwner(), users -> {
            // History replaces the list only if it is non-empty and the user has not switched to a
            // 3+ character search. This stops a late history response from wiping search results.
            // The snackbar and loader are cleared in every case.
            if (users.userLiteList.users.size() > 0 && searchInHistory) {
                handleSearchHistory(users.userLiteList.users);
                search_bg_holder.setBackground(getResources().getDrawable(R.drawable.ic_search_avatar));
            }

            toggleNetworkErrorSnackbar(false);
            hideLoader();

        });

    }

    private void initErrors() {
        searchUserViewModel.getErrors().observe(getViewLifecycleOwner(), users -> {
            // On error, the trailing loader row is dropped and the spinner is hidden. An
            // indefinite snackbar with a retry action is then shown.
            removeLoaderItemFromList();
            adapter.notifyDataSetChanged();
            hideLoader();
            toggleNetworkErrorSnackbar(true);

            Log.d(debugTag, users.message);
        });
    }
    private void initNickSearch() {
        searchUserViewModel.getUsers().observe(getViewLifecycleOwner(), users -> {
            toggleNetworkErrorSnackbar(false);
            // Responses for a different text than the nick held in usersRequestState are ignored.
            // For example, after typing "ann" then "anna", a late "ann" page is discarded.
            if (users.searchText.equals(usersRequestState.getSearchNick())) {

                // The loader row is removed before new rows are added through addItem, so the rows
                // are not placed after a leftover loader.
                removeLoaderItemFromList();
                adapter.fillLastRow(users.userLiteList.users);

                handleSearch(users.userLiteList.users);

                hideLoader();

                adapter.notifyDataSetChanged();

            }
        });
    }

    private void handleSearch(List<UserLite> users) {
        // Groups users into rows: a new UserLiteRow starts when i % 3 == 0, and the row is stored
        // when it holds 3 users or i is the last index. With 5 users, i=2 stores [u0,u1,u2] and
        // i=4 stores [u3,u4].
        if(!users.isEmpty()) {
            search_bg_holder.setBackground(getResources().getDrawable(R.drawable.ic_search_avatar));

            UserHomeItem itemRow = new UserHomeItem();
            UserLiteRow itemPerRow = new UserLiteRow(UserCountPerRow);

            for (int i = 0; i < users.size(); i++) {

                // new row of users
                if (i % UserCountPerRow == 0) {

                    if (UserCountPerRow + i > users.size()) {
                        itemPerRow = new UserLiteRow(UserCountPerRow);
                    } else {
                        itemPerRow = new UserLiteRow(UserCountPerRow);
                    }
                    itemRow = new UserHomeItem();
                }

                // add user to row
                itemPerRow.addUser(users.get(i));


                // save to list
                if (i % UserCountPerRow == UserCountPerRow - 1 || i == users.size() - 1) {
                    itemRow.setItem(itemPerRow);
                    itemRow.setType(AnnotationUserHomeTypes.USERROW);
                    adapter.addItem(itemRow);
                }

            }
        }

        // The not-found placeholder replaces the list only when this page is empty and nothing is
        // shown yet, so an empty later page leaves earlier rows in place.
        if(users.isEmpty() && listSearchItems.isEmpty()){
            showNoFindLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        toggleNetworkErrorSnackbar(false);
        KeyboardUtil.hideKeyboard(getActivity());
    }

    private void handleSearchHistory(List<UserLite> users) {
        // Rebuilds the list from scratch: an EMPTY header at index 0, a TITLE at index 1, then
        // rows of three users built the same way as in handleSearch. The users are copied first so
        // the loop runs over a fixed snapshot.
        List<UserHomeItem> listSearchItems = this.listSearchItems;
        listSearchItems.clear();
        UserHomeItem updateHeaderItem = new UserHomeItem();
        updateHeaderItem.setItem(new UserSearchPlaceHolder(AnnotationUserHomeTypes.EMPTY));
        updateHeaderItem.setType(AnnotationUserHomeTypes.EMPTY);
        listSearchItems.add(0, updateHeaderItem);

        UserHomeItem actionItem = new UserHomeItem();
        actionItem.setItem(new UserSearchPlaceHolder(AnnotationUserHomeTypes.TITLE));
        actionItem.setType(AnnotationUserHomeTypes.TITLE);
        listSearchItems.add(1, actionItem);

        UserHomeItem itemRow = new UserHomeItem();
        UserLiteRow itemPerRow = new UserLiteRow(UserCountPerRow);
        List<UserLite> users1 = new ArrayList<UserLite>(users);



        for (int i = 0; i < users1.size(); i++) {

            // new row of users
            if (i % UserCountPerRow == 0) {
                itemPerRow = new UserLiteRow(UserCountPerRow);
                itemRow = new UserHomeItem();
            }

            // add user to row
            itemPerRow.addUser(users1.get(i));

            // save to list
            if (i % UserCountPerRow == UserCountPerRow - 1 || i == users1.size() - 1) {
                itemRow.setItem(itemPerRow);
                itemRow.setType(AnnotationUserHomeTypes.USERROW);
                listSearchItems.add(itemRow);

            }
        }
        adapter.notifyDataSetChanged();

        hideLoader();
    }

    private void showLoader() {
        // Returns early when the loader is already shown, so repeated keystrokes don't restart the
        // animation.
        if (loaderWrapper.getVisibility() == View.VISIBLE) {
            return;
        }
        loaderWrapper.setVisibility(View.VISIBLE);
        loaderView.playAnimation();
        loaderView.setRepeatCount(LottieDrawable.INFINITE);
    }

    private void hideLoader() {
        loaderView.cancelAnimation();
        loaderWrapper.setVisibility(View.GONE);
    }


    /**
     * One loader row instance is reused for every page load; addLoaderItemToList checks the last
     * item's type so it is never appended twice in a row.
     */
    private UserHomeItem loaderItem;

    // INIT VIEWS

    private void initSearchViews() {
        initSearchBar();
        initQueryOnSearchBar();
    }

    private void initSearchBar() {
        SearchManager     searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) searchToolbar.findViewById(R.id.item_search_users_view);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Together with onActionViewExpanded, keeps the search field open and editable at once
        // instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.findUserQueryHint));
        searchView.onActionViewExpanded();
        // Restores the saved nick without submitting; the text-change listener is attached later
        // in initQueryOnSearchBar.
        searchView.setQuery(usersRequestState.getSearchNick(), false);

        // Hides the magnifier icon and paints the field and plate the card background colour.
        ImageView imvMag = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        imvMag.setImageDrawable(null);
        imvMag.setVisibility(View.GONE);
        searchView.setBackgroundColor(getContext().getResources().getColor(R.color.cardview_light_background));
        searchView.findViewById(R.id.search_plate).setBackgroundColor(getContext().getResources().getColor(R.color.cardview_light_background));

        ImageView imvClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        imvClose.setImageResource(R.drawable.ic_clear_black_search_24dp);
        searchView.setPadding(0,2,0,2);
        // Lets the field stretch across the whole toolbar, and the edit frame's margin and gravity
        // keep the text flush left.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        LinearLayout wrapperMenu = (LinearLayout) searchView.findViewById(R.id.search_edit_frame);
        ((LinearLayout.LayoutParams)wrapperMenu.getLayoutParams()).leftMargin=0;
        ((LinearLayout.LayoutParams)wrapperMenu.getLayoutParams()).gravity = Gravity.LEFT;

        // The back button records an analytics action, hides the keyboard, and then hands the
        // press to the activity.
        searchToolbar.findViewById(R.id.item_search_users_back).setOnClickListener(v -> {
            gaTracker.trackAction(gaCategory, getString(R.string.ga_action_user_search_back),"", null);
            KeyboardUtil.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        });
    }

    private void initQueryOnSearchBar() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView; searching is driven by
                // onQueryTextChange instead.
                return false;
            }

            @Override public boolean onQueryTextChange(String s) {
                handleSearchText(s);
                return false;
            }
        });

        // When the view is recreated in search mode, focus is cleared so the keyboard does not
        // reopen over the results.
        if (!searchInHistory) {
            // keyboard hide
            searchView.clearFocus();
        }

    }

    /**
     * Pushes every change to the view model, then picks a mode. With 3 or more characters ("abc"),
     * the list is cleared, the loader is shown, the pager is reset and the first page is
     * requested. Dropping back below 3 from search mode ("abc" to "ab") returns to history and
     * refetches it. Otherwise only the loader is hidden.
     */
    private void handleSearchText(String text) {
        searchUserViewModel.updateSearchNick(text);

        if (text.length() > 2) {
            showLoader();
            listSearchItems.clear();
            adapter.notifyDataSetChanged();
            searchInHistory = false;
            searchUserViewModel.refreshPager();
            searchUserViewModel.updateUsers();

        } else if (!searchInHistory && searchUserViewModel.getSearchWatcher().getSearchNick().length() < 3) {
            searchInHistory = true;
            searchUserViewModel.fetchLastVisitedUsers();
        } else {
            hideLoader();
        }
    }

    /*  SHOW LISTS */

    public void showEmptyLayout() {
        // Posts the rebuild to the UI thread, where the adapter must be notified.
        getActivity().runOnUiThread(() -> {
            search_bg_holder.setBackground(getResources().getDrawable(R.drawable.ic_search_avatar));
            createEmptyList();
            adapter.notifyDataSetChanged();
            searchUserViewModel.fetchLastVisitedUsers();
        });
    }

    public void showNoFindLayout() {
        getActivity().runOnUiThread(() -> {
            // Uses the ghost avatar background to tell a failed search apart from the normal empty
            // state.
            search_bg_holder.setBackground(getResources().getDrawable(R.drawable.ic_search_avatar_ghost));
            createNoFindList();
            adapter.notifyDataSetChanged();
        });
    }

    public void createEmptyList() {
        listSearchItems.clear();
        UserHomeItem updateHeaderItem = new UserHomeItem();
        updateHeaderItem.setItem(new UserSearchPlaceHolder(AnnotationUserHomeTypes.EMPTY));
        updateHeaderItem.setType(AnnotationUserHomeTypes.EMPTY);
        listSearchItems.add(0, updateHeaderItem);
    }

    public void createNoFindList() {
        listSearchItems.clear();
        UserHomeItem updateHeaderItem = new UserHomeItem();
        updateHeaderItem.setItem(new UserSearchPlaceHolder(AnnotationUserHomeTypes.NOT_FOUND));
        updateHeaderItem.setType(AnnotationUserHomeTypes.NOT_FOUND);
        listSearchItems.add(0, updateHeaderItem);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    private boolean scrollerCheckScrollIsBottom() {
        // Returns true when the last fully visible position reaches the adapter's last index. For
        // example, with 10 items, position 9 gives true. For an empty list, NO_POSITION (-1) >= -1
        // is also true.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        return layoutManager.findLastCompletelyVisibleItemPosition() >= (adapter.getItemCount() - 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the request state under ARGS_USER_REQUEST_SEARCH for onCreate to restore.
        outState.putSerializable(ARGS_USER_REQUEST_SEARCH, usersRequestState);
    }

    private void addLoaderItemToList() {
        // No loader row while a page is already loading or the last page has been reached.
        if (usersRequestState.isLoading() || usersRequestState.isEnd()) return;

        // Appends the loader only if the last item is not already a loader, or if the list is
        // empty. It then scrolls to the new last position so the spinner is visible.
        int adapterItemCount = adapter.getItemCount() - 1;
        if (adapterItemCount >= 0) {
            UserHomeItem item = adapter.getItem(adapterItemCount);
            if (item != null && item.getType() != AnnotationUserHomeTypes.LOADER) {
                adapter.addItem(loaderItem);
            }
        } else {
            adapter.addItem(loaderItem);
        }


        getActivity().runOnUiThread(() -> {


            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        });
    }

    private void removeLoaderItemFromList() {

        // Removes the last item only when it is the loader row, so user rows are never dropped
        // here.
        int adapterItemCount = adapter.getItemCount() - 1;

        if (adapterItemCount >= 0) {
            UserHomeItem item = adapter.getItem(adapterItemCount);
            if (item != null && item.getType() == AnnotationUserHomeTypes.LOADER) {
                adapter.removeItem(adapterItemCount);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The network snackbar is built from rootView, so it must not be created after this point.
        rootView = null;
        super.onDestroyView();
    }

    private Snackbar createNetworkErrorSnackbar() {
        return Snackbar.make(rootView, R.string.snackbar_network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction("SKÚSIŤ ZNOVA", actionView ->


                        handleSearchText(searchUserViewModel.getSearchWatcher().getUserFilter().getNick()))
                .setActionTextColor(Color.parseColor("#ffc707"));
    }

    private void toggleNetworkErrorSnackbar(boolean show) {
        // Showing always builds a new snackbar, and hiding dismisses only the last one created, if
        // any.
        if (show) {
            networkErrorSnackbar = createNetworkErrorSnackbar();
            networkErrorSnackbar.show();
            return;
        }

        if (networkErrorSnackbar != null) {
            networkErrorSnackbar.dismiss();
        }

    }
}
