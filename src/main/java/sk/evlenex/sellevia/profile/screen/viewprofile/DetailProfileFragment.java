/*
 * Shows a user's profile characteristics as a RecyclerView with sticky headers. Each rebuild can
 * add a status motto, ad slots and a similar-profiles row around the mapped items. Unless the
 * signed-user flag is set, it also offers a report link and a floating button that hides while the
 * list scrolls. The host feeds data through the setters and the show methods, and each rebuild
 * goes through refreshAdapterWithData on the UI thread. onResume rebuilds again from the cached
 * characteristics. Call order matters: onCreate reads the arguments, onCreateView creates the
 * adapter and views, and the show methods use them afterwards.
 */
package sk.evlenex.sellevia.profile.screen.viewprofile;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.List;

import sk.evlenex.sellevia.android.core.ads.SelleviaAdSize;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.model.profile.ProfileCharacteristics;
import sk.evlenex.sellevia.android.core.model.profile.UserFull;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.common_api.CrashEventTracker;
import sk.evlenex.sellevia.profile.items.DetailItemTypes;
import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.adapters.CharacteristicsMapper;
import sk.evlenex.sellevia.profile.items.AdDetailItem;
import sk.evlenex.sellevia.profile.items.DetailItem;
import sk.evlenex.sellevia.users.model.UserLite;
import sk.evlenex.sellevia.profile.model.profile.SimilarProfiles;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.DetailProfilelItemAdapter;
import sk.evlenex.sellevia.profile.screen.viewprofile.adapter.items.UserLiteRow;
import sk.evlenex.sellevia.view.ads.AdsSizesConvertor;

public class DetailProfileFragment extends Fragment {

    /**
     * Keys for the saved instance state. They are separate from the argument keys below.
     */
    private static final String BUNDLE_CHARACTERISTICS = "BUNDLE_CHARACTERISTICS";
    private static final String BUNDLE_USER_FULL = "BUNDLE_USER_FULL";
    public static final String USER_ID = "USER_ID";
    private static final String USER_FULL = "USER_FULL";
    private static final String THEME_ID = "THEME_ID";
    public static final String ISSignedUser = "SignedUser";
    /**
     * Id of the shown profile. It is sent in report arguments and to the adapter footer.
     */
    public int userId;
    /**
     * When true, the floating button, report link, ads and footer are all skipped.
     */
    private boolean isSignedUser = false;
    private NavigatorActivity navigatorActivity;
    private CrashEventTracker crashEventTracker;
    private ComponentProvider componentProvider;
    private DetailProfilelItemAdapter stickyAdapter;
    private ProfileCharacteristics profileCharacteristics;
    private SimilarProfiles similarProfiles;
    private CharacteristicsMapper mapper;
    public UserFull userFull;
    private RecyclerView list;

    private View btnFloatRp;
    private View emptyHolder;
    /**
     * An empty or null status counts as no status, so no motto row is added.
     */
    private String statusMessage = "";

    private Theme theme;
    private View rootView;
    private TextView reportUser;
    private RpClickListener rpClickListener;
    private String debugTag = DetailProfileFragment.class.getName();

    /**
     * Packs the theme id, signed-user flag and user id into the arguments, which onCreate reads
     * back.
     */
    public static DetailProfileFragment newInstance(int theme, boolean signedUser, int userId){
        DetailProfileFragment fragment = new DetailProfileFragment();
        Bundle args = new Bundle();

        args.putInt(THEME_ID, theme);
        args.putBoolean(ISSignedUser, signedUser);
        args.putInt(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These casts require the application to implement ComponentProvider and CrashEventTracker
        // and the activity to be a NavigatorActivity, otherwise they throw ClassCastException.
        componentProvider = ((ComponentProvider) getActivity().getApplication());
        ThemeFactory themeFactory = componentProvider.getThemeFactory();
        if(getArguments() != null) {
            // A missing theme id falls back to 0, the same theme used when there are no arguments
            // at all.
            int themeId = getArguments().getInt(THEME_ID, 0);
            isSignedUser = getArguments().getBoolean(ISSignedUser, false);
            userId = getArguments().getInt(USER_ID);
            // userFull can stay null here. The report click and setFooter dereference it, so it
            // must be set before either runs.
            userFull = (UserFull) getArguments().getSerializable(USER_FULL);
            theme = themeFactory.getTheme(themeId);
        }
        else{
            theme = themeFactory.getTheme(0);
        }

        mapper = new CharacteristicsMapper();

        this.navigatorActivity = (NavigatorActivity) getActivity();
        this.crashEventTracker = (CrashEventTracker) getActivity().getApplication();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_detail_list, container, false);
        // A new adapter is built for every view, and onDestroyView clears the old one.
        stickyAdapter = new DetailProfilelItemAdapter(getContext(), navigatorActivity.navigator(), null, theme, getActivity().getResources().getColor(R.color.edit_profile_custom_item_title));

        list = rootView.findViewById(R.id.list);
        emptyHolder = rootView.findViewById(R.id.detailProfileEmtpyPh);

        reportUser = rootView.findViewById(R.id.report_profile_standalone_view);
        // init float button
        if(!isSignedUser) {
            this.initFloatBtn();
            reportUser.setOnClickListener(v -> {
                NavArgs navArgs;
                navArgs = NavArgs.Factory.createActivityArgs(
                        SelleviaNavigation.REPORT, sk.evlenex.sellevia.pokecui.R.anim.slide_in_from_right, sk.evlenex.sellevia.pokecui.R.anim.slide_out_to_left);

                // The report target is identified as a "profile" with the user id both as a string
                // and as an int, and it reads the nick from userFull.
                navigatorActivity.navigator().navigateTo(BundleArgs.reportArgs(
                        "profile", String.valueOf(userId), userId, 0L, userFull.getNick()), navArgs);
            });
        }
        // A Handler created here posts to the main thread. Both the delayed edge colouring and the
        // floating-button reveal run through it.
        myHandler = new Handler();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(false);
        list.setItemAnimator(new DefaultItemAnimator());
        // This replaces the LinearLayoutManager set just above, so SmoothScrollLinearLayoutManager
        // is the one in use.
        list.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        list.setAdapter(stickyAdapter);
        stickyAdapter.setStickyHeaders(true).setDisplayHeadersAtStartUp(true);
        // With no main items, the empty placeholder (and for other users the report link) shows
        // until data arrives.
        toggleContentVisibility((stickyAdapter.getMainItemCount() <= 0) ? false : true);
        // The edge-effect colour is applied after a 1500 ms delay, and this callback is not
        // cancelled in onDestroy.
        myHandler.postDelayed(() -> {
            ThemeUtil.setEdgeEffectL(list, theme.getComponentColor(), getContext());
        }, 1500);

        // Restores cached data from the bundle. onViewStateRestored, which runs after this, reads
        // the same state again.
        checkSavedData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only characteristics and the user are saved. similarProfiles and statusMessage are lost,
        // so after recreation the rebuild in onResume has no similar row and no motto.
        outState.putSerializable(BUNDLE_CHARACTERISTICS, profileCharacteristics);
        outState.putSerializable(BUNDLE_USER_FULL, userFull);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey(BUNDLE_CHARACTERISTICS)){
                this.profileCharacteristics = (ProfileCharacteristics) savedInstanceState.getSerializable(BUNDLE_CHARACTERISTICS);
            }
            if(savedInstanceState.containsKey(BUNDLE_USER_FULL)){
                this.userFull = (UserFull) savedInstanceState.getSerializable(BUNDLE_USER_FULL);
            }
        }
    }

    @Override
    public void onResume() {
        Log.d(debugTag, "OnResume");
        super.onResume();
        // Drops pooled view holders so the rebuilt items bind to freshly created views.
        this.list.getRecycledViewPool().clear();

        if(profileCharacteristics != null){
            Log.d(debugTag, "OnResume profileCharacteristics");
            // Rebuilds with the footer enabled, so the bottom banner and footer can appear on
            // every resume.
            this.refreshAdapterWithData(profileCharacteristics, similarProfiles, statusMessage, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * hasData hides the placeholder and the report link. No data shows the placeholder, and,
     * unless the signed-user flag is set, a report link tinted with the theme colour.
     */
    private void toggleContentVisibility(boolean hasData){
        if(hasData) {
            emptyHolder.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            reportUser.setVisibility(View.GONE);
        } else {
            emptyHolder.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            if(!isSignedUser) {
                reportUser.setTextColor(theme.getComponentColor());
                reportUser.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkSavedData(@Nullable Bundle savedInstanceState) {
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey(BUNDLE_CHARACTERISTICS)) {
                profileCharacteristics = (ProfileCharacteristics) savedInstanceState.getSerializable(BUNDLE_CHARACTERISTICS);
            }
            if(savedInstanceState.containsKey(USER_FULL)) {
                userFull = (UserFull) savedInstanceState.getSerializable(USER_FULL);
            }
        }
    }

    private void initFloatBtn() {

        this.setRecycleViewTouchListener();
        btnFloatRp = rootView.findViewById(R.id.fab_image_button);
        btnFloatRp.setVisibility(View.VISIBLE);
        btnFloatRp.getBackground().setTint(theme.getComponentColor());
        btnFloatRp.setOnClickListener((v) -> {
            rpClickListener.rpClickedFB();
        });
    }

    public void setActualTheme(Theme theme){
        this.theme = theme;
        stickyAdapter.setTheme(theme);
    }

    public void setUserFull(UserFull userFull){
        this.userFull = userFull;
    }

    public void setProfileCharacteristics(ProfileCharacteristics characteristics) {
        this.profileCharacteristics = characteristics;
    }

    public void setStatusMessage(String status) {
        this.statusMessage = status;
    }

    /**
     * Adapter theme is set before the rebuild. The rebuild runs without a footer, so the bottom
     * banner and footer are added only by onResume or showSimilarProfiles.
     */
    public void showProfileCharacteristics(Theme theme, String status, ProfileCharacteristics characteristics){
        this.setProfileCharacteristics(characteristics);
        stickyAdapter.setTheme(theme);
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                refreshAdapterWithData(characteristics,similarProfiles, status, false);
            });
        }
    }

    /**
     * Builds the item list in a fixed order: mapped characteristics, top ad at index 0, motto
     * inserted at index 0 in front of the ad, similar row appended, bottom banner last. Example
     * with items [A,B], status "Hi", two similar users and a footer: [motto, MEDIUM_RECTANGLE ad,
     * A, B, similar, LARGE_BANNER ad], then the adapter footer is added.
     */
    private void refreshAdapterWithData(ProfileCharacteristics profileCharacteristics, SimilarProfiles similarProfiles, String status, boolean hasFooter){

        // Content is only switched on here, never off, so a rebuild with no data keeps the
        // previous visibility.
        if((profileCharacteristics != null && profileCharacteristics.getCategories() != null && !profileCharacteristics.getCategories().isEmpty())  || (status != null && !status.equals(""))){
            toggleContentVisibility(true);
        }
        List<DetailItem> items = mapper.mapDetailProfilToDetailItem(profileCharacteristics);

        // Ads need a non-signed-user view, a signed account without plus, and mapped items before
        // the status and similar rows are added. A profile with only a status therefore gets no
        // ads.
        boolean insertAds = !isSignedUser && !componentProvider.getSignedUserApi().getSignedUser().hasPlus() && items.size() > 0;
        this.crashEventTracker.sendCrashLog(Log.INFO, debugTag, "can insertAds" + insertAds);
        if(insertAds) {
            insertAddView(items, 0, SelleviaAdSize.MEDIUM_RECTANGLE, true);
        }
        if(status != null && !status.equals("")) {
            DetailItem statusItem = new DetailItem();
            statusItem.setType(DetailItemTypes.MOTTO);
            statusItem.setTitle(status);
            items.add(0, statusItem);
        }
        if(similarProfiles != null && similarProfiles.getUsers() != null && similarProfiles.getUsers().size() > 0) {
            DetailItem item = new DetailItem();

            item.setType(DetailItemTypes.SIMILIARUSERS);
            // Header id 5 and the title give the similar-profiles row its own sticky header group.
            item.setHeaderId(5);
            item.setHeaderTitle("Podobné profily");
            item.setTitle("Podobné profily");

            UserLiteRow userLiteRow = new UserLiteRow(3);
            for (UserLite user: similarProfiles.getUsers()) {
                userLiteRow.addUser(user);
            }
            item.setUserLiteRow(userLiteRow);
            items.add(items.size(), item);
        }
        // The bottom banner reuses insertAds, so it follows the same plus and signed-user
        // conditions as the top ad.
        if(hasFooter && insertAds) {
            this.crashEventTracker.sendCrashLog(Log.INFO, debugTag, "can insertFooter" + insertAds);
            insertAddView(items, items.size(), SelleviaAdSize.LARGE_BANNER, false);
        }

        stickyAdapter.addData(items);
        this.crashEventTracker.sendCrashLog(Log.INFO, debugTag, "update details");
        // The count includes the motto, ads and similar row. A status alone is enough to add the
        // footer and hide the report link.
        if(items.size() > 0){
            if(hasFooter) {
                this.crashEventTracker.sendCrashLog(Log.INFO, debugTag, "set footers");
                setFooter();
            }
            reportUser.setVisibility(View.GONE);
        }else if(!isSignedUser) {
            reportUser.setVisibility(View.VISIBLE);
        }else{
            reportUser.setVisibility(View.GONE);
        }
    }

    private void insertAddView(List<DetailItem> items, int index, SelleviaAdSize size, boolean addRowHeight) {
        // Item height is the converter's height for the size plus 75 extra.
        int adsHeight = AdsSizesConvertor.convertSelleviaSizeHeight(size) + 75;
        AdDetailItem item = new AdDetailItem(size, addRowHeight, adsHeight);
        item.setType(DetailItemTypes.ADVIEW);

        // The header id comes from the size name's hash, so ads of the same size share a sticky
        // header group.
        item.setHeaderId(size.toString().hashCode());
        items.add(index, item);
    }

    /**
     * The flag check matters because btnFloatRp is null when the signed-user flag is set.
     */
    public void showDetail(){
        if(!isSignedUser) {
            btnFloatRp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the profiles so later rebuilds keep the row, then rebuilds with the footer using the
     * cached characteristics and status.
     */
    public void showSimilarProfiles(SimilarProfiles similarProfiles){
        this.similarProfiles = similarProfiles;
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                refreshAdapterWithData(profileCharacteristics, similarProfiles, statusMessage, true);
            });
        }
    }

    private void setFooter() {
        if(isSignedUser) {
            return;
        }
        // Reads the nick from userFull, so userFull must be set by this point.
        stickyAdapter.addFooter(userId, userFull.getNick());
    }

    private Handler myHandler;

    /**
     * A move hides the button and stamps lastTime. Any other action except down (such as up or
     * cancel) schedules myRunnable after 700 ms when the button is invisible or already hidden; &&
     * binds before ||. Returning false lets the list still scroll.
     */
    private void setRecycleViewTouchListener(){
        list.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    hidden = true;
                    lastTime = System.currentTimeMillis();
                    hideOrShowRpButton(true);
                    break;
                default:
                    if(!isSignedUser && btnFloatRp.getVisibility() == View.INVISIBLE || hidden) {
                        if(list != null)
                            myHandler.postDelayed(myRunnable, 700);
                    }
                    break;
            }

            return false;
        });
    }

    boolean hidden = false;
    long lastTime = 0;
    /**
     * Shows the button only if no move happened in the last 700 ms and it is still hidden. A move
     * during the wait makes the check fail, and then the next release posts a new check.
     */
    public Runnable myRunnable = () -> {
        if (System.currentTimeMillis() - lastTime > 700 && hidden) {
            hidden = false;
            hideOrShowRpButton(false);
        }
    };

    @Override
    public void onDestroy() {
        // Removes pending reveal checks so they do not run after the fragment is gone.
        myHandler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.stickyAdapter.clear();
        super.onDestroyView();
    }

    /**
     * Cancels any running view animation first. Hiding uses INVISIBLE rather than GONE, so the
     * button keeps its size for the reveal radius.
     */
    private void hideOrShowRpButton(boolean hide){
        if(!isSignedUser) {
            if(this.btnFloatRp.getAnimation() != null) {
                this.btnFloatRp.getAnimation().cancel();
            }

            if (hide) {
                btnFloatRp.setVisibility(View.INVISIBLE);
            } else {
                revealShow(btnFloatRp, null, 0);
            }
        }
    }

    /**
     * Reveals from the centre out to the corner. For a 56×56 view, cx = cy = 28 and the radius is
     * about 39.6. When the view is not attached nothing happens, so it stays invisible. A duration
     * of 0 keeps the animator default.
     */
    private void revealShow(View view, Animator.AnimatorListener listener, long duration) {
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        float finalRadius = (float) Math.hypot(cx, cy);
        if(view.isAttachedToWindow()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
            if(duration > 0){
                anim.setDuration(duration);
            }
            view.setVisibility(View.VISIBLE);


            if(listener != null){
                anim.addListener(listener);
            }

            anim.start();
        }
    }

    public View getScrollableView() { return list; }

    /**
     * This listener must be set before the floating button is tapped, because the click calls it
     * without a null check.
     */
    public void setRpClickListener(RpClickListener rpListener){
        this.rpClickListener = rpListener;
    }

    public interface RpClickListener{
        void rpClickedFB();

    }
}
