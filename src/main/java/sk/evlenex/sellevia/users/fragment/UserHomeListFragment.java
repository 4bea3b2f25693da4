/*
 * Shows one of three user lists in a RecyclerView, chosen by the userType argument: 0 is the full
 * list with filter tags, banner, meeting users, ads and trial items; 1 is new users; 2 is friends.
 * Data comes from the activity-scoped UserViewModel's LiveData, goes through UsersPresenter, and
 * comes back through the UsersView callbacks. Every list change is queued in pendingUpdates, built
 * on a copy of the adapter items on a background thread, diffed with DiffUtil and applied on
 * diffHandler, which then starts the next queued change. The lifecycle order matters: onAttach
 * resolves the holder and trial component, onCreate reads the arguments and builds the presenter,
 * onCreateView builds the adapter and binds the presenter, onViewCreated registers the observers,
 * and onResume schedules delayed loads that onPause and onRefresh cancel.
 */
package sk.evlenex.sellevia.users.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.functions.BooleanSupplier;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.api.SignedUserApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.config.AppConfigProvider;
import sk.evlenex.sellevia.android.core.config.SelleviaRemoteConfig;
import sk.evlenex.sellevia.android.core.location.SelleviaFusedLocationProviderClient;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationAccuracy;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationCallback;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationRequest;
import sk.evlenex.sellevia.android.core.location.SelleviaLocationResult;
import sk.evlenex.sellevia.android.core.mvp.view.SelectableView;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.ping.PingerOwner;
import sk.evlenex.sellevia.android.core.ping.param.PingParamSupplier;
import sk.evlenex.sellevia.android.core.trial.TrialAllowState;
import sk.evlenex.sellevia.android.core.trial.TrialComponent;
import sk.evlenex.sellevia.android.core.trial.TrialModel;
import sk.evlenex.sellevia.android.core.trial.TrialProvider;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.components.trial.TrialSuccessDialog;
import sk.evlenex.sellevia.location.CountriesUtil;
import sk.evlenex.sellevia.location.api.model.sellevia.GpsCity;
import sk.evlenex.sellevia.pokecui.view.trial.TrialNamesWrapper;
import sk.evlenex.sellevia.promo.PromoDialogFragment;
import sk.evlenex.sellevia.remote.RemoteConfigService;
import sk.evlenex.sellevia.services.LocationService;
import sk.evlenex.sellevia.users.adapter.FilterTagAdapter;
import sk.evlenex.sellevia.users.adapter.UserHomeAdapter;
import sk.evlenex.sellevia.users.adapter.UserHomeItem;
import sk.evlenex.sellevia.users.adapter.UsersListDiffUtilCallback;
import sk.evlenex.sellevia.users.dialog.FilterChangeListener;
import sk.evlenex.sellevia.users.dialog.UserFilterDialog;
import sk.evlenex.sellevia.users.model.BannerModel;
import sk.evlenex.sellevia.users.model.FilterModel;
import sk.evlenex.sellevia.users.model.GpsCord;
import sk.evlenex.sellevia.users.model.MeetingUsersList;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.users.presentation.R;
import sk.evlenex.sellevia.users.repository.UsersApiRepository;
import sk.evlenex.sellevia.users.util.RunnableAction;
import sk.evlenex.sellevia.users.util.UsersListUtil;
import sk.evlenex.sellevia.users.viewHolder.AnnotationUserHomeTypes;
import sk.evlenex.sellevia.users.viewmodel.UserViewModel;

/**
 * UsersView is the callback surface the presenter drives, FilterParent is handed to
 * UserFilterDialog and the filter mapper, and SelectableView flips the selected flag that gates
 * trial fetching and the trial success dialog.
 */
public class UserHomeListFragment extends Fragment
        implements FilterChangeListener, SwipeRefreshLayout.OnRefreshListener, UsersView,
        FilterParent, SelectableView {

    public static final String SHOW_WRITE_DEV_KEY = "show_write_developers";

    private RecyclerView usersRecyclerView;
    private RecyclerView filterRecyclerView;
    private SwipeRefreshLayout pullRefresher;
    private PromoDialogFragment promoDialogFragment;

    /**
     * One shared LOADER-typed item, appended at the end of the list while more pages exist; the
     * same instance is reused each time.
     */
    private UserHomeItem loaderItem;
    private UsersFragmentHolder fragmentHolder;
    /**
     * Read once in readArgs; the switches below handle 0, 1 and 2, and any other value matches no
     * branch, so nothing loads or is observed.
     */
    private int userType;
    private UsersPresenter presenter;
    private static final String debugTag = UserHomeListFragment.class.getName();

    private SelleviaFusedLocationProviderClient fusedLocationClient;
    private SelleviaLocationRequest locationRequest;
    private SelleviaLocationCallback locationCallback;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * the location permission reply.
     */
    private static final int LocationRequestCode = 1100;
    private GATracker gaTracker;
    private Geocoder geocoder;
    private Gson gson;

    private SelleviaRemoteConfig remoteConfig;

    private SignedUserApi signedUserApi;

    private View errorRootView;
    private View noResultsRoot;
    private NavigatorActivity navigator;

    /**
     * No arguments are set here, so the caller must attach newArgs(...) with setArguments, because
     * readArgs requires the user type key when onCreate runs.
     */
    public static UserHomeListFragment newInstance() {
        return new UserHomeListFragment();
    }

    private static final String ARGS_USER_TYPE_FRAGMENT = "ARGS_USER_TYPE_FRAGMENT";
    private static final String ARGS_USER_REQUEST = "ARGS_USER_REQUEST";
    private static final String ARGS_ADD_PLUS = "ARGS_ADD_PLUS";
    /**
     * Base delay in milliseconds: onResume loads users after 1500 ms, submodules after 2500 ms and
     * refreshes friends after 750 ms; tryToLoad retries, banner and meeting fetches wait 1000 ms.
     */
    private static final long FETCH_DELAY = 1000;

    /**
     * Kept as one static instance so subscribeToPing and onPause pass the very same supplier to
     * addPingParam and removePingParam.
     */
    private static final PingParamSupplier<Boolean> PING_USER_SIMPLE_SUPPLIER = () -> true;

    private LottieAnimationView loader;
    private View loaderWrapper;
    private UserHomeAdapter adapter;
    private UserViewModel userViewModel;
    private FilterTagAdapter filterTagAdapter;
    private FilterTagModelMapper filterModelMapper;

    /**
     * FIFO of list-update tasks. The head is the task currently running; applyDiffResults removes
     * it with poll and starts the next one with peek, so normally only one diff is built at a
     * time.
     */
    private Queue<Runnable> pendingUpdates = new ArrayDeque<>();
    /**
     * Carries delayed fetches and tryToLoad retries, and is wiped in onPause and onRefresh. Diff
     * results go through the separate diffHandler so those wipes never drop a computed update.
     * Both are bound to the looper of the thread that constructs the fragment.
     */
    private final Handler handler = new Handler();
    private final Handler diffHandler = new Handler();

    private TrialComponent trialComponent;

    /**
     * Stays empty for type 1; onCreateView sets it for types 0 and 2 before the adapter receives
     * it.
     */
    private String gaCategory = "";
    private UsersApiRepository usersRepository;
    /**
     * Set by onSelected and cleared by onDeselected; loadTrial and showTrialSuccessDialog do
     * nothing while it is false.
     */
    private boolean selected = false;

    /**
     * Only the user type key is read back by readArgs; a missing key makes onCreate throw.
     */
    public static Bundle newArgs(int userType, boolean hasPlus) {
        Bundle args = new Bundle();
        args.putInt(ARGS_USER_TYPE_FRAGMENT, userType);
        args.putBoolean(ARGS_ADD_PLUS, hasPlus);
        return args;
    }

    /**
     * Casts the activity to NavigatorActivity and its application to ComponentProvider and
     * GATracker, so hosting this fragment elsewhere fails with ClassCastException. The presenter
     * gets its request state here but gets its view only in onCreateView.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(debugTag, "onCreate");
        navigator = (NavigatorActivity) getActivity();
        signedUserApi = ((ComponentProvider) getActivity().getApplication()).getSignedUserApi();
        usersRepository = ((ComponentProvider) getActivity().getApplication()).getRepositoryProvider().getRepository(UsersApiRepository.class);

        readArgs();

        presenter = new UsersPresenter(userType);
        // The state restored here is the one written under ARGS_USER_REQUEST by
        // onSaveInstanceState, so paging and GPS data survive recreation; with no saved bundle a
        // fresh state is built.
        UsersRequestState usersRequestState = savedInstanceState != null ?
                (UsersRequestState) savedInstanceState.getSerializable(ARGS_USER_REQUEST) : null;

        if (usersRequestState == null) {
            usersRequestState = new UsersRequestState();
        }

        // init runs for restored and new states alike before the presenter receives it.
        usersRequestState.init();
        presenter.setRequestStateManager(usersRequestState);

        loaderItem = new UserHomeItem();
        loaderItem.setType(AnnotationUserHomeTypes.LOADER);
        gaTracker = ((GATracker) getActivity().getApplication());
        geocoder = new Geocoder(getContext());
        fusedLocationClient = new LocationService(getActivity());
        remoteConfig = new RemoteConfigService();

        gson = new Gson();
    }

    /**
     * The parent fragment takes precedence over the activity as the holder that shows the network
     * error snackbar; if neither implements UsersFragmentHolder, attaching throws.
     */
    private void initFragmentHolder() {
        if (getParentFragment() instanceof UsersFragmentHolder) {
            fragmentHolder = (UsersFragmentHolder) getParentFragment();
        } else if (getActivity() instanceof UsersFragmentHolder) {
            fragmentHolder = (UsersFragmentHolder) getActivity();
        } else {
            throw new RuntimeException("Parent fragment " + getParentFragment().getClass().getName() + "must implement " + UsersFragmentHolder.class.getSimpleName());
        }
    }

    /**
     * The trial component must come from the activity; any other host throws during onAttach.
     */
    private void initTrialProvider() {
        if (getActivity() instanceof TrialProvider) {
            trialComponent = ((TrialProvider) getActivity()).getTrialComponent();
        } else {
            throw new RuntimeException("Activity " + getActivity().getClass().getName() + "must implement " + TrialProvider.class.getSimpleName());
        }
    }

    /**
     * onAttach runs before onCreate and onCreateView, so fragmentHolder and trialComponent are
     * already set when the adapter is constructed with trialComponent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initFragmentHolder();
        initTrialProvider();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_user_home_list, container, false);
        loaderWrapper = baseView.findViewById(R.id.lottie_loader_wrapper);
        loader = loaderWrapper.findViewById(R.id.lottie_loader);

        // gaCategory has to be set before setupUsersRecyclerView, because the adapter takes the
        // value at construction and later changes would not reach it.
        if (userType == 0) {
            gaCategory = getString(R.string.ga_ca_users);
        }

        if (userType == 2) {
            gaCategory = getString(R.string.ga_ca_users_friends);
        }

        // The ViewModel is scoped to the activity, so sibling list fragments share one
        // UserViewModel; each user type therefore observes its own LiveData and registers its own
        // request state.
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

        setupUsersRecyclerView(baseView, inflater);

        // Only type 0 gets the filter tag row; for other types filterTagAdapter and
        // filterModelMapper stay null, and every use of them sits on a type-0 path (clearData
        // checks the type explicitly).
        if (userType == 0) {
            setupFilterRecyclerView(baseView, inflater);
        }

        errorRootView = baseView.findViewById(R.id.users_error_layout_root);
        noResultsRoot = baseView.findViewById(R.id.users_empty_results_wrapper);

        // The "clear filters" button on the empty-results view runs clearFilter, which saves an
        // emptied filter and later triggers a refresh through observeFilterSave.
        View clearFiltersButton = noResultsRoot.findViewById(R.id.clear_filters);
        clearFiltersButton.setOnClickListener(view -> clearFilter.execute(null));

        initPullToRefresh(baseView);

        // Binding the view last ensures that presenter callbacks find the adapter, recycler views
        // and error views already built.
        presenter.setView(this);

        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View baseView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(baseView, savedInstanceState);

        // Observers are tied to getViewLifecycleOwner(), so they are dropped with the view and
        // registered again on the next onViewCreated.
        initErrorObservers();
        initObservers();
    }

    /**
     * Each resume re-schedules the work that onPause cancelled. An empty list is fetched after
     * 1500 ms. For type 0, the GPS preference is pushed at once, and after 2500 ms submodules and
     * ping start only if the fragment is still attached and not being removed. A non-empty friends
     * list is refreshed after 750 ms. A non-empty type 1 list is left as is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter.getItemCount() == 0)
            handler.postDelayed(this::loadUsers, FETCH_DELAY + 500);

        if (userType == 0) {
            loadUserGpsSetting();

            handler.postDelayed(() -> {
                if (getActivity() != null && !isRemoving()) {
                    loadSubmodules();
                    subscribeToPing();
                }
            }, FETCH_DELAY * 2 + 500);
        } else if (userType == 2 && adapter.getItemCount() > 0) {
            handler.postDelayed(this::refreshScreen, FETCH_DELAY  - 250);
        }
    }

    @Override
    public void loadAllowTrial() {
        userViewModel.fetchAllowTrialTimeCheck(signedUserApi.getSignedUser().getmAzetLogin64());
    }

    @Override
    public void onPause() {
        // This removes every pending callback on handler: delayed fetches and tryToLoad retries
        // alike. Diff results are posted on diffHandler and stay. onResume schedules the loads again.
        handler.removeCallbacksAndMessages(null);
        // The ping observers and the ping parameter are removed on every pause, even for types 1
        // and 2 that never subscribed; for type 0, onResume adds them again through
        // subscribeToPing after its delay.
        PingerOwner pingerOwner = ((PingerOwner) getActivity());
        pingerOwner.getPinger().getContent().removeObservers(getViewLifecycleOwner());
        pingerOwner.getPinger().getUserSimple().removeObservers(getViewLifecycleOwner());
        pingerOwner.getPingerController().getParamController().removePingParam(PING_USER_SIMPLE_SUPPLIER, PingParamSupplier.ADD_USER_SIMPLE);
        super.onPause();
    }

    /**
     * Starts three polling chains. Ads load once canShowAds holds and retry while more pages
     * exist. Meeting users and the banner wait until the trial allow state is no longer Unknown
     * and users are present. The allow-trial fetch waits for users while the trial is not
     * NotAllow. Each chain gives up when its repeat condition fails or onPause/onRefresh clears
     * the handler.
     */
    @Override
    public void loadSubmodules() {
        tryToLoad(this::loadAds, this::canShowAds, this::canExtendFilter);
        tryToLoad(() -> { loadMeeting(); loadBanner(); }, this::hasUsersAndTrialState, this::canExtendFilter);
        tryToLoad(this::loadAllowTrial, this::allowTrial, this::canExtendFilterTrial);
    }

    /**
     * Retry the allow-trial fetch only while more pages can come and the trial is not disabled.
     */
    private boolean canExtendFilterTrial() {
        return !presenter.getUsersRequestState().isEnd() && canLoadTrial();
    }

    private boolean hasUsersAndTrialState() {
        return !(TrialAllowState.Unknown == userViewModel.getAllowTrialData().getValue()) && hasUsers();
    }

    private boolean allowTrial() {
        return canLoadTrial() && hasUsers();
    }

    /**
     * Both this item and the too-strict item use the LEVEL_EXTENDED_INFO type, so whichever is
     * added first blocks the other, and repeated calls add at most one.
     */
    @Override
    public void addFilterExtendedItem() {
        createRunnableTask(data -> {
            if (UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO, data) == -1)
                data.add(UsersListUtil.createFilterExtendedItem(getResources()
                        .getString(R.string.next_interesting_people)));
        }, false);
    }

    @Override
    public void addFilterTooStrictItem() {
        createRunnableTask(data -> {
            if (UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO, data) == -1)
                data.add(UsersListUtil.createFilterTooStrictItem(getResources()
                        .getString(R.string.strict_filter_title), getResources()
                        .getString(R.string.strict_filter_content)));
        }, false);
    }

    /**
     * Any earlier filter dialog with the same tag is removed in the same transaction that shows
     * the new one, so only one is ever on screen; the transaction is added to the back stack so
     * back dismisses the dialog. The parent fragment's child manager is used, so a parent fragment
     * is required.
     */
    @Override
    public void onShowFilter(int filterType) {
        userViewModel.getErrorFilterSave().removeObservers(this);
        FragmentTransaction fragmentTransaction = getParentFragment().getChildFragmentManager().beginTransaction();
        Fragment prev = getParentFragment().getChildFragmentManager().findFragmentByTag(UserFilterDialog.class.getName());
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);

        UserFilterDialog filterDialog = UserFilterDialog.newInstance(filterType);
        filterDialog.setFilterParent(this);
        filterDialog.show(fragmentTransaction, UserFilterDialog.class.getName());
    }

    @Override
    public void onFilterDismissed() {
        observeFilterErrorSave();
    }

    /**
     * Each ping content emission re-runs the ad check, so ads can appear as soon as enough users
     * have loaded. The user-simple stream keeps the mapper's photo flag current. It is called only
     * for type 0, because filterModelMapper exists only then.
     */
    private void subscribeToPing() {
        PingerOwner pingerOwner = ((PingerOwner) getActivity());
        pingerOwner.getPingerController().getParamController().addPingParam(PING_USER_SIMPLE_SUPPLIER, PingParamSupplier.ADD_USER_SIMPLE);
        pingerOwner.getPinger().getContent().observe(getViewLifecycleOwner(), pingContent -> tryToLoad(this::loadAds, this::canShowAds, this::canExtendFilter));
        pingerOwner.getPinger().getUserSimple().observe(getViewLifecycleOwner(),
                userSimple -> filterModelMapper.setHasPhoto(userSimple.getPhoto() != null));
    }

    /**
     * While the horizontal tag row is being dragged, pull-to-refresh is disabled so that the
     * sideways gesture is not taken as a refresh; any other scroll state re-enables it.
     * pullRefresher is assigned later in initPullToRefresh, which is fine because the listener
     * reads it only at scroll time.
     */
    private void setupFilterRecyclerView(View baseView, LayoutInflater inflater) {
        filterRecyclerView = baseView.findViewById(R.id.filter_users_list);
        filterRecyclerView.setVisibility(View.VISIBLE);

        filterRecyclerView.setHasFixedSize(false);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        filterTagAdapter = new FilterTagAdapter(inflater, getActivity().getApplicationContext());

        filterModelMapper = FilterTagModelMapperImpl.Builder.aFilterTagModelMapperImpl()
                .withContext(getContext()).withNavigator(navigator).withRootUsersActionReceiver((RootUsersActionReceiver)getActivity())
                    .withFilterChangeListener(this).withLifecycleOwner(this).withUserViewModel(userViewModel)
                        .withFilterParent(this).withAdapter(filterTagAdapter)
                            .withUserHasPhoto(signedUserApi.getSignedUser().getmUserPhoto() != null)
                                .withUserHasPlus(signedUserApi.getSignedUser().hasPlus()).withGATracker(gaTracker).build();

        // The builder yields a FilterTagModelMapperImpl, which the adapter needs in its concrete
        // type.
        filterTagAdapter.setFilterMapper((FilterTagModelMapperImpl) filterModelMapper);

        filterRecyclerView.setAdapter(filterTagAdapter);

        filterRecyclerView.setScrollContainer((true));
        filterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pullRefresher.setEnabled(false);
                } else {
                    pullRefresher.setEnabled(true);
                }
            }
        });
    }

    private void setupUsersRecyclerView(View baseView, LayoutInflater inflater) {
        usersRecyclerView = baseView.findViewById(R.id.listItems);
        usersRecyclerView.setHasFixedSize(true);
        usersRecyclerView.setItemViewCacheSize(20);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Flings are capped at 3500 px/s scaled by font density. With scaledDensity 3 the cap is
        // 10500, so a fling of -15000 is re-issued at -10500 and the original is consumed. The
        // re-issued fling reaches this listener again with a speed equal to the cap, not above it,
        // so it returns false and the normal fling proceeds.
        float density = getResources().getDisplayMetrics().scaledDensity;
        usersRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            final int MAX_VELOCITY_Y = (int) (3500 * density);

            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (Math.abs(velocityY) > MAX_VELOCITY_Y) {
                    velocityY = MAX_VELOCITY_Y * (int) Math.signum(velocityY);
                    usersRecyclerView.fling(velocityX, velocityY);
                    return true;
                }
                return false;
            }
        });

        usersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The adapter receives the scroll state of the user list.
                adapter.onScrollStateChanged(newState);
            }
        });

        // The radar animation is configured per user type and plays until the first non-empty diff
        // hides it in calculateNewDataResults.
        UsersListUtil.setupLottieLoaderAnimation(getContext(), loader, userType);
        loader.playAnimation();

        // The adapter is built here with values that must already exist: trialComponent from
        // onAttach, gaCategory from onCreateView and the clearFilter field. getWebViewClient
        // returns null except for type 0.
        adapter = new UserHomeAdapter(navigator, inflater, getWebViewClient(),
                (ComponentProvider) getActivity().getApplication(), gaTracker,
                    gaCategory, getString(R.string.ga_ca_trial_user), clearFilter,
                        Glide.with(getActivity()), signedUserApi.getSignedUser().getmAzetLogin64(),
                            trialComponent, this, createTrialNames());

        usersRecyclerView.setAdapter(adapter);
        usersRecyclerView.setScrollContainer((true));

        DefaultItemAnimator animator = new DefaultItemAnimator();
        usersRecyclerView.setItemAnimator(animator);

        usersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The bottom is checked on every scroll state change. With 30 items, a last fully
                // visible position of 25 or more triggers the presenter's bottom-scroll handling.
                if (isBottomScrolled()) {
                    presenter.handleBottomScroll();
                }
            }
        });
    }

    private TrialNamesWrapper createTrialNames() {
        return new TrialNamesWrapper(getString(R.string.trial_verification_title),
                getString(R.string.trial_verification_description),
                getString(R.string.trial_verification_close),
                "",
                getString(R.string.ga_trial_photo),
                getString(R.string.ga_trial_phone),
                getString(R.string.ga_trial_profile),
                getString(R.string.ga_trial_close),
                getString(R.string.ga_trial_activate),
                getString(R.string.ga_trial_buy)
                );
    }

    /**
     * Type 0 registers every observer, including the filter, GPS, trial, banner and meeting
     * streams. Types 1 and 2 register only their own list stream.
     */
    private void initObservers() {
        switch (userType) {
            case 0:
                initAllUsersObserver();
                initBannerObserver();
                initMeetingObserver();
                initAllowTrialObserver();
                initTrialObserver();
                observeGpsOn();
                observeFilterSave();
                observeFilterData();
                observeFilterErrorSave();
                break;
            case 1:
                initNewUsersObserver();
                break;
            case 2:
                initFriendsObserver();
                break;
        }
    }

    /**
     * Trial model and activation results are handed to the presenter; trial error strings are
     * shown as an error snackbar anchored on errorRootView.
     */
    private void initTrialObserver() {
        userViewModel.getTrialModel().observe(getViewLifecycleOwner(), trialModel -> {
            presenter.handleTrialModel(trialModel);
        });


        trialComponent.getTrialActivate().observe(getViewLifecycleOwner(), success -> presenter.handleActivateTrial(success));
        trialComponent.getTrialError().observe(getViewLifecycleOwner(), string -> SnackBarReply.newSnackBarReply()
                .color(SnackBarReply.ColorSnackBarReply.ERROR)
                    .text(string)
                        .activity(getActivity())
                            .build().showSnackBar(errorRootView));
    }

    @Override
    public void showTrialSuccessDialog() {
        // Shown only while this tab is selected, so a trial success arriving in the background
        // produces no dialog.
        if (selected) {
            TrialSuccessDialog trialSuccessDialog = new TrialSuccessDialog();
            FragmentTransaction fragmentTransactionTrial = getChildFragmentManager().beginTransaction();
            trialSuccessDialog.show(fragmentTransactionTrial, "TrialSuccessDialog.TAG");
        }
    }

    private void initErrorObservers() {
        switch (userType) {
            case 0:
                userViewModel.getErrorAllUsers().observe(getViewLifecycleOwner(), error -> {
                    presenter.handleError();
                });
                // Banner errors are observed with an empty handler, so they never reach the
                // presenter or change the screen.
                userViewModel.getErrorBanner().observe(getViewLifecycleOwner(), error -> {

                });
                break;
            case 1:
                userViewModel.getErrorNewUsers().observe(getViewLifecycleOwner(), error -> {
                    presenter.handleError();
                });
                break;
            case 2:
                userViewModel.getErrorFriendUsers().observe(getViewLifecycleOwner(), error -> {
                    presenter.handleError();
                });
                break;
        }
    }

    private void initAllowTrialObserver() {
        userViewModel.getAllowTrialData().observe(getViewLifecycleOwner(), allow -> presenter.handleAllowTrialState(allow));
    }

    private void initMeetingObserver() {
        userViewModel.getMeetingUsers().observe(getViewLifecycleOwner(), meetingUsersCompound -> presenter.handleMeetingData(meetingUsersCompound));
    }

    private void initBannerObserver() {
        userViewModel.getBanner().observe(getViewLifecycleOwner(), this::addBannerItem);
    }

    /**
     * The presenter's request state is given to the view model before the friends stream is
     * observed; the same step is repeated for new users and all users below.
     */
    private void initFriendsObserver() {
        UsersRequestState requestState = presenter.getUsersRequestState();
        userViewModel.setFriendUsersRequestState(requestState);

        userViewModel.getFriendsUsers().observe(getViewLifecycleOwner(), friendsData -> presenter.handleFriendsData(friendsData));
    }

    private void initNewUsersObserver() {
        UsersRequestState requestState = presenter.getUsersRequestState();
        userViewModel.setNewUsersRequestState(requestState);
        userViewModel.getNewUsers().observe(getViewLifecycleOwner(), usersData -> presenter.handleNewUsersData(usersData));
    }

    private void initAllUsersObserver() {
        UsersRequestState requestState = presenter.getUsersRequestState();
        userViewModel.setAllUsersRequestState(requestState);
        userViewModel.getAllUsers().observe(getViewLifecycleOwner(), userLites -> presenter.handleAllUsersData(userLites));
    }

    private void observeGpsOn() {
        userViewModel.getUserFilterGpsOn().observe(getViewLifecycleOwner(), state -> {
            // The white GPS animation resource is set only when the state turns on, before the
            // flag; turning off changes only the flag.
            if(state) filterModelMapper.setLottieGpsLocationSource(R.raw.gps_animation_white);
            filterModelMapper.setGpsLocationOn(state);
        });
    }

    /**
     * Set by clearFilter. The next isFilterSaved emission consumes it and refreshes the list;
     * emissions while it is false, such as a replayed value after view recreation, cause no
     * refresh here.
     */
    private boolean expectingFilterChange;

    private void observeFilterSave() {
        userViewModel.isFilterSaved().observe(getViewLifecycleOwner(), aBoolean -> {
            if(expectingFilterChange) {
                expectingFilterChange = !expectingFilterChange;
                refreshScreen();
            }
        });
    }

    private void observeFilterData() {
        // On each filter emission the tag row is shown, and the photo and plus flags are re-read
        // from the signed user before the filter is handed to the mapper, so the tags reflect the
        // current account.
        userViewModel.getFilterData().observe(getViewLifecycleOwner(), filterModel -> {
            showFilterTagView(true);
            filterModelMapper.setHasPhoto(signedUserApi.getSignedUser().getmUserPhoto() != null);
            filterModelMapper.setHasPlus(signedUserApi.getSignedUser().hasPlus());
            filterModelMapper.setFilter(filterModel);
        });
    }

    private void observeFilterErrorSave() {
        // If the filter dialog is open, the error is shown inside it; otherwise a 6000 ms snackbar
        // offers a retry that calls saveFilter again. The dialog was added to the parent's child
        // manager, which is this fragment's parent fragment manager.
        userViewModel.getErrorFilterSave().observe(getViewLifecycleOwner(), userError -> {
            if (userError != null) {
                Fragment fragment =  getParentFragmentManager().findFragmentByTag(UserFilterDialog.class.getName());
                if(fragment instanceof UserFilterDialog) {
                    ((UserFilterDialog)fragment).handleSaveError(getResources().getString(R.string.filter_save_error));
                } else {
                    UserFilterDialog.createSnackBar(view -> filterModelMapper.saveFilter(), getView(), 6000)
                            .setText(userError.message)
                                .show();
                }
            }
        });
    }

    /**
     * Only type 0 requires the activity to implement WebViewClientProvider; other types pass null
     * to the adapter.
     */
    private WebViewClient getWebViewClient() {
        if (userType == 0) {
            return ((WebViewClientProvider) getActivity()).provideWebViewClient();
        }

        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The request state is serialised before presenter.destroy() runs, so the saved bundle
        // holds the state as it was at save time.
        outState.putSerializable(ARGS_USER_REQUEST, presenter.getUsersRequestState());
        presenter.destroy();
    }

    @Override
    public void removeItemLoaderIndicator() {
        // The action is empty and removeLoader is true, so the only change this diff applies is
        // dropping the trailing loader item.
        createRunnableTask(rowsItems -> {
        }, true);
    }

    /**
     * Guarded by isAdded so that calls from outside before attach or after detach do nothing.
     */
    public void checkNetworkError() {
        if (isAdded()) {
            presenter.checkNetworkError();
        }
    }

    private void readArgs() {
        if (!getArguments().containsKey(ARGS_USER_TYPE_FRAGMENT))
            throw new RuntimeException(getClass().getName() + " arguments not " + "contains " + ARGS_USER_TYPE_FRAGMENT);

        userType = getArguments().getInt(ARGS_USER_TYPE_FRAGMENT);

    }

    /**
     * Only the last row is inspected. For example, [u1, u2, LOADER] stays unchanged while [u1, u2]
     * becomes [u1, u2, LOADER], so repeated calls never stack loaders.
     */
    private void addItemLoaderIndicator(final List<UserHomeItem> rowsItems) {
        UserHomeItem loader = getLoaderItem(rowsItems);
        if (loader != null && loader.getType() == AnnotationUserHomeTypes.LOADER)
            return;

        rowsItems.add(loaderItem);
    }

    @Nullable
    private UserHomeItem getLoaderItem(final List<UserHomeItem> rowsItems) {
        return rowsItems.size() == 0 ? null : rowsItems.get(rowsItems.size() - 1);
    }

    /**
     * Runs on diffHandler. poll removes the task that produced this result. The layout manager
     * state is saved before the adapter items are swapped and restored after dispatch, which keeps
     * the scroll position steady. Finally the next queued task, if any, is started.
     */
    private void applyDiffResults(DiffUtil.DiffResult diffResult,
                                  final List<UserHomeItem> rowsItems) {
        pendingUpdates.poll();
        Parcelable recyclerViewState = usersRecyclerView.getLayoutManager()
                .onSaveInstanceState();
        adapter.clear();
        adapter.setNewItems(rowsItems);
        diffResult.dispatchUpdatesTo(adapter);
        usersRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        if (pendingUpdates.size() > 0) {
            executeDataUpdate(pendingUpdates.peek());
        }
    }

    /**
     * With rows on screen, the error is shown as a holder snackbar plus an adapter flag; with an
     * empty list, the full error view is shown and its button retries loadUsers.
     */
    @Override
    public void showNetworkError() {
        if (adapter.getItemCount() > 0) {
            fragmentHolder.toggleNetworkErrorSnackbar(true);
            adapter.setNetworkDisconnected(true);
        } else {
            errorRootView.setVisibility(View.VISIBLE);
            View tryAgainButton = errorRootView.findViewById(R.id.error_text_button);
            tryAgainButton.setOnClickListener(view -> loadUsers());
        }
    }

    @Override
    public int loadedItemsCount() {
        return adapter.getItemCount();
    }

    @Override
    public void hideNetworkError() {
        showUsersList();
        errorRootView.setVisibility(View.GONE);
        if (fragmentHolder != null) {
            fragmentHolder.toggleNetworkErrorSnackbar(false);
        }
        adapter.setNetworkDisconnected(false);
        // An empty list after reconnecting brings the radar loader back until data arrives.
        if(adapter.getItemCount() == 0)
            setLottieRadarVisibility(true);
    }

    @Override
    public void clearData() {
        // Dropping the queue discards waiting tasks. A task already running on its thread still
        // posts its diff, and its applyDiffResults then polls an empty queue, which returns null.
        pendingUpdates.clear();
        adapter.clear();
        adapter.clearCachedData();
        usersRecyclerView.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();
        if(userType == 0) {
            filterTagAdapter.clear();
            filterTagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshScreen() {
        // Skipped when detached, because delayed callers such as the friends refresh in onResume
        // can fire after the activity is gone.
        if (getActivity() == null) return;
        presenter.refreshData();
    }

    @Override
    public void enableTrial() {
        // Both the persisted and the live state are set to Allow, but only when the current state
        // is neither Allow nor TempNotAllow.
        if(!TrialAllowState.Allow.equals(trialComponent.getAllowState().getValue())
            && !TrialAllowState.TempNotAllow.equals(trialComponent.getAllowState().getValue())) {
            trialComponent.saveAllowTrial(signedUserApi.getSignedUser().getmAzetLogin64(), TrialAllowState.Allow);
            trialComponent.setAllowTrial(TrialAllowState.Allow);
        }
    }

    @Override
    public void refreshTrialModel(TrialModel trialModel) {
        // While the trial is TempNotAllow, trial model updates are ignored and the list is left
        // unchanged.
        if(!TrialAllowState.TempNotAllow.equals(trialComponent.getAllowState().getValue())) {
            createRunnableTask(workingData -> {
                UsersListUtil.processTrial(adapter, trialModel, workingData, 1);
            }, false);
        }
    }

    /**
     * Any state other than NotAllow counts as loadable, including Unknown and null.
     */
    public boolean canLoadTrial() {
        TrialAllowState state = userViewModel.getAllowTrialData().getValue();
        return TrialAllowState.NotAllow != state;
    }

    @Override
    public void loadTrial() {
        if(canLoadTrial() && selected) {
            userViewModel.fetchTrial(signedUserApi.getSignedUser().getmAzetLogin64());
        }
    }

    @Override
    public void disableTrial() {
        trialComponent.saveAllowTrial(signedUserApi.getSignedUser().getmAzetLogin64(), TrialAllowState.NotAllow);
        trialComponent.setAllowTrial(TrialAllowState.NotAllow);
    }

    /**
     * Each user type maps to its own fetch; type 0 goes through loadAllUsers, which may first need
     * location.
     */
    @Override
    public void loadUsers() {
        if (getActivity() != null) {
            switch (userType) {
                case 0:
                    loadAllUsers();
                    break;
                case 1:
                    userViewModel.fetchNewUsers();
                    break;
                case 2:
                    userViewModel.fetchFriends();
                    break;
            }
        }
    }

    /**
     * Returns true if either fine or coarse location is granted. Otherwise it requests both and
     * returns false, and the load resumes in onRequestPermissionsResult.
     */
    private boolean checkGpsPermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Users are loaded again from onRequestPermissionsResult
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LocationRequestCode);
            return false;
        }
        return true;

    }

    /**
     * With the GPS filter off, users are fetched at once; with it on, the fetch runs in the
     * location callback after a fix, or not at all if permission has to be requested first.
     */
    private void loadAllUsers() {
        if (!userViewModel.getUserFilterGpsOnValue()) {
            userViewModel.fetchAllUsers();
        } else {
            if (checkGpsPermission()) {
                loadGPSfromPhone();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("list", "result permission list" + requestCode + " grant results " + grantResults);
        if (requestCode == LocationRequestCode) {
            // If neither fine nor coarse location is granted, the GPS filter is switched off and
            // stored before users are loaded again.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                disableUserFilterGpsOn();
            }
            // Runs after either outcome. After a denial GPS is off, so loadAllUsers fetches
            // directly; after a grant, checkGpsPermission passes and a location is requested.
            loadUsers();
        }
    }

    private void loadGPSfromPhone() {
        createLocationRequest();
    }

    private void createLocationRequest() {

        locationRequest = new SelleviaLocationRequest(SelleviaLocationAccuracy.PRIORITY_HIGH_ACCURACY, 1,  10);

        // Each callback invocation ends in fetchAllUsers. A null result turns the GPS filter off
        // both in the view model and in app config, while a valid result stores coordinates on the
        // request state first.
        locationCallback = locationResult -> {
            if (locationResult != null) {
                handleGpsLocation(locationResult);
            } else {
                disableUserFilterGpsOn();
                userViewModel.setUserFilterGpsOn(false);
            }

            userViewModel.fetchAllUsers();
        };
        // Updates are delivered on the main looper, so the callback can touch the view model and
        // presenter directly.
        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                Looper.getMainLooper());
    }

    /**
     * The geocoder is asked for at most one address. An IOException leaves the list empty, so the
     * raw device coordinates are kept. If the country of that address has GPS disabled, the
     * coordinates are replaced with that country's configured city, parsed from strings.
     */
    private void handleGpsLocation(SelleviaLocationResult locationResult) {
        GpsCord gpsCord = new GpsCord();
        gpsCord.latitude = locationResult.getResult().getLatitude();
        gpsCord.longitude = locationResult.getResult().getLongitude();

        List<Address> addresses = new ArrayList<>();
        try {
            addresses = geocoder.getFromLocation(gpsCord.latitude, gpsCord.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            // countries without GPS support fall back to a fixed city location
            if (!CountriesUtil.getCountries().gpsEnableState(addresses.get(0).getCountryCode())) {
                GpsCity city = CountriesUtil.getCountries().getGpsCity(addresses.get(0).getCountryCode());
                gpsCord.latitude = Double.parseDouble(city.latitude);
                gpsCord.longitude = Double.parseDouble(city.longitude);
            }
        }

        // The coordinates are stored on the presenter's request state before the callback goes on
        // to fetchAllUsers.
        presenter.getUsersRequestState().setGpsCord(gpsCord);
    }

    private void loadUserGpsSetting() {
        AppConfigProvider appConfigProvider = ((ComponentProvider) getActivity().getApplication()).getAppConfigProvider();
        // For type 0 the stored GPS preference is copied into the view model on every resume;
        // observeGpsOn updates the tags and loadAllUsers reads the value.
        userViewModel.postUserFilterGpsOn(appConfigProvider.isUserFilterGpsOn());
    }

    /**
     * Both the live value and the persisted app config are cleared, so the next loadUserGpsSetting
     * does not switch GPS back on.
     */
    private void disableUserFilterGpsOn() {
        userViewModel.setUserFilterGpsOn(false);
        ((ComponentProvider) getActivity().getApplication()).getAppConfigProvider().setUserFilterGpsOn(false);
    }

    private void loadBanner() {
        // Posted on handler, so a pause within the delay cancels the fetch; the activity check
        // covers callbacks that run after detach.
        handler.postDelayed(() -> {
            if(getActivity() != null)
                userViewModel.fetchBanner();
        }, FETCH_DELAY);
    }

    private void loadMeeting() {
        handler.postDelayed(() -> {
            if(getActivity() != null) {
                userViewModel.fetchMeetingUsers();
            }
        }, FETCH_DELAY);
    }

    // Runs the task once its condition holds, otherwise retries later while the repeat condition holds
    private void tryToLoad(Runnable task, BooleanSupplier loadCondition, BooleanSupplier repeatCondition) {
        // Exceptions from a condition or the task are printed and swallowed, which ends that retry
        // chain. For example, if canShowAds is false and canExtendFilter is true, the check
        // repeats every 1000 ms until enough users arrive or paging reaches its end.
        try {
            if(loadCondition.getAsBoolean()) task.run();
            else if(repeatCondition.getAsBoolean()) handler.postDelayed(() -> tryToLoad(task, loadCondition, repeatCondition), FETCH_DELAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted on handler, then queued like any other list change, so the body runs on a background
     * thread and adapter calls go through runOnUiThread or diffHandler.
     */
    private void loadAds() {
        handler.post(() -> {
            enqueueUpdateData(() -> {
                if (getActivity() == null) return;
                List<UserHomeItem> currentItems = adapter.getItems();
                List<UserHomeItem> items;
                // Plus users get items of type 9 removed and the adapter's ads cleared. Other
                // users get one medium rectangle placed at index 4, or index 5 when a banner is
                // present, shifted one row earlier if the extended-info item already sits there.
                // For example, with no banner and extended info at 4, the ad goes to 3.
                if(signedUserApi.getSignedUser().hasPlus()) {
                    items = UsersListUtil.removeItemByType(currentItems, 9);
                    getActivity().runOnUiThread(() -> adapter.clearAds());
                } else {
                    items = UsersListUtil.cloneItems(currentItems);
                    int adsPosition = UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE, items);
                    int defaultPosition = UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.BANNER, items) == -1 ? 4 : 5;
                    final int targetFilterExtendPosition = UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.LEVEL_EXTENDED_INFO, items);
                    if(targetFilterExtendPosition == defaultPosition)
                        defaultPosition = defaultPosition - 1;

                    final List<UserHomeItem> finalItems = items;
                    UsersListUtil.createItemLocally(items, adsPosition, defaultPosition, () -> {
                        UsersListUtil.processAds(adapter,
                                                "/YOUR_NETWORK_CODE/your/ad/unit",
                                                    SelleviaAdSize.MEDIUM_RECTANGLE,
                                                        finalItems);
                        return UsersListUtil.getItemPositionByType(AnnotationUserHomeTypes.AD_MEDIUM_RECTANGLE, finalItems);
                    });
                }

                // Diffing against the adapter's current items follows the same path as
                // createRunnableTask, so applyDiffResults dequeues this task too.
                calculateNewDataResults(currentItems, items);
            });
        });
    }

    private boolean canExtendFilter() {
        // True while the request state reports more pages; polling chains stop once paging ends.
        return !presenter.getUsersRequestState().isEnd();
    }

    /**
     * Required from the activity only for type 0, whose adapter receives the WebViewClient.
     */
    public interface WebViewClientProvider {
        WebViewClient provideWebViewClient();
    }

    public interface UsersFragmentHolder {
        void toggleNetworkErrorSnackbar(boolean showSnackBar);
    }

    @Override
    public boolean hasUsers() {
        return adapter.hasUsers();
    }

    @Override
    public void showFilterTagView(boolean showFilterRecyclerView) {
        filterRecyclerView.setVisibility(showFilterRecyclerView ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the adapter directly with notifyDataSetChanged instead of going through the update
     * queue; addNoFriendsItem does the same.
     */
    @Override
    public void addNoNewUserItem() {
        adapter.addSimpleItem(AnnotationUserHomeTypes.NO_NEW_USER_PLACE_HOLDER);
        adapter.notifyDataSetChanged();
    }

    private void initPullToRefresh(View baseView) {
        pullRefresher = baseView.findViewById(R.id.pull_refresh);
        pullRefresher.setOnRefreshListener(this);
    }

    @Override
    public void setEmptyResultsVisibility(boolean visible) {
        noResultsRoot.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void addUsers(final List<UserLite> users, final boolean hasNext, boolean isRefreshFlow) {
        // An empty page queues nothing, so any trailing loader item stays in place.
        if (users.size() == 0) return;

        // The copy arrives without the loader, processNewUsers works on that copy, and the loader
        // is put back at the end only when hasNext. For example, [u1..u10, LOADER] plus ten users
        // with hasNext false ends as a list with no loader.
        createRunnableTask(workingData -> {
            UsersListUtil.processNewUsers(adapter, users, workingData, userType, insertAds(), isRefreshFlow,
                    userViewModel.getAllowTrial());
            if (hasNext)
                addItemLoaderIndicator(workingData);
        }, true);
    }

    /**
     * Ads are inserted while adding users only for a signed-in user without plus and once at least
     * six users are loaded.
     */
    private boolean insertAds() {
        return signedUserApi.getSignedUser().ismUserSet() && !signedUserApi.getSignedUser().hasPlus() && canShowAds();
    }

    @Override
    public void addMeetingItem(final MeetingUsersList meetingData, int filterType) {
        // Up to 5 meeting users are shown when the trial is Allow, otherwise 2, including while
        // the state is Unknown or null.
        int limit = TrialAllowState.Allow.equals(userViewModel.getAllowTrialData().getValue()) ? 5 : 2;
        createRunnableTask(workingData -> {
            UsersListUtil.processMeeting(adapter, meetingData, filterType, workingData, limit);
        }, false);
    }

    @Override
    public void hidePullToRefreshIndicator() {
        if (pullRefresher.isRefreshing())
            pullRefresher.setRefreshing(false);
    }

    @Override
    public void showUsersList() {
        if (usersRecyclerView.getVisibility() != View.VISIBLE) {
            usersRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addNoFriendsItem() {
        adapter.addSimpleItem(AnnotationUserHomeTypes.NO_FRIEND_PLACE_HOLDER);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLottieRadarVisibility(boolean show) {
        // Visibility is set only when it actually differs, and the animation is restarted only if
        // it is not already running, so repeated calls stay cheap; hiding pauses the animation
        // before removing the views.
        if(show) {
            if(loader.getVisibility() != View.VISIBLE || loaderWrapper.getVisibility() != View.VISIBLE) {
                loaderWrapper.setVisibility(View.VISIBLE);
                loader.setVisibility(View.VISIBLE);
            }

            if (!loader.isAnimating())
                loader.playAnimation();
        } else {
            loader.pauseAnimation();
            loader.setVisibility(View.GONE);
            loaderWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing handler cancels delayed fetches and every tryToLoad retry chain; these start
        // again only on the next onResume. The spinner is stopped at once rather than when data
        // arrives.
        handler.removeCallbacksAndMessages(null);
        refreshScreen();
        pullRefresher.setRefreshing(false);
    }

    /**
     * loadAds reads the plus state from the signed user itself, so ads are removed or inserted
     * according to the account's current state.
     */
    public void onPlusChanged(boolean hasPlus) {
        if(userType == 0)
            tryToLoad(this::loadAds, this::canShowAds, this::canExtendFilter);
    }

    private boolean isBottomScrolled() {
        LinearLayoutManager llm = (LinearLayoutManager) usersRecyclerView.getLayoutManager();
        // True when the last fully visible row is within five rows of the end. With 30 items,
        // position 25 or later counts as the bottom.
        return llm.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 5;
    }

    private void addBannerItem(final BannerModel bannerData) {
        createRunnableTask(workingData -> {
            UsersListUtil.processBanner(adapter, bannerData, workingData);
        }, false);
    }

    /**
     * Every queued list change goes through here. On the worker thread the adapter items are
     * copied, with the loader dropped or cloned as they are, the action changes only the copy, and
     * the diff against the untouched original is computed for applyDiffResults.
     */
    private void createRunnableTask(RunnableAction<List<UserHomeItem>> action, boolean removeLoader) {
        enqueueUpdateData(() -> { // creates new locally manipulated data instance for new diff util calculation
            List<UserHomeItem> currentItems = adapter.getItems();
            List<UserHomeItem> items = removeLoader ? UsersListUtil.removeItemLoaderIndicator(currentItems) : UsersListUtil.cloneItems(currentItems);
            if(action != null) action.execute(items);

            calculateNewDataResults(currentItems, items);
        });
    }

    private void calculateNewDataResults(final List<UserHomeItem> originalItems, final List<UserHomeItem> updatedItems) {
        // detectMoves is true, and the diff is calculated on the worker thread; only applying it
        // is posted to diffHandler. A non-empty result hides the radar loader.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new
                UsersListDiffUtilCallback(originalItems, updatedItems), true);
        diffHandler.post(() -> {
            if(updatedItems.size() > 0) setLottieRadarVisibility(false);
            applyDiffResults(diffResult, updatedItems);
        });
    }

    /**
     * The head of the queue is started only when this task is the sole entry or the presenter
     * reports a network error. For example, if A is running and B is added, the size is 2, so B
     * waits until A's applyDiffResults polls A and peeks B.
     */
    private void enqueueUpdateData(Runnable runnable) {
        pendingUpdates.add(runnable);
        if (pendingUpdates.size() == 1 || presenter.isNetworkError()) {
            executeDataUpdate(pendingUpdates.peek());
        }
    }

    /**
     * Each task gets a fresh background thread, so the diff is computed off the main thread.
     * Anything a task does to views has to be posted back through diffHandler.
     */
    private void executeDataUpdate(Runnable update) {
        new Thread(update).start();
    }

    private boolean canShowAds() {
        // Requires users in the list and the adapter's minimum count of 6.
        return hasUsers() && adapter.hasMinUsers(6);
    }

    @Override
    public void onFilterChanged(FilterModel model) {
        // Any filter change from the dialog or tag row reloads the list from scratch through the
        // presenter.
        refreshScreen();
    }

    @Override
    public void onSelected() {
        this.selected = true;
    }

    @Override
    public void onDeselected() {
        this.selected = false;
    }


    /**
     * Builds a filter with age, location, nick and photo cleared and sex set to 0.
     * expectingFilterChange is set before saveFilter so that the save confirmation reaching
     * observeFilterSave refreshes the list.
     */
    private RunnableAction<Void> clearFilter = aVoid -> {
        FilterModel model = new FilterModel();
        model.setAge(null);
        model.setLocation(null, null);
        model.setNick(null);
        model.setProfilePhoto(null);
        model.setSex(0);
        expectingFilterChange = true;
        userViewModel.saveFilter(model);
    };
}
