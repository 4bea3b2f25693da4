/*
 * Hosts the profile editing screen and reads the user, toolbar flag and theme from its arguments.
 * Once the view exists it builds a presenter over a profile repository and asks it to fetch the
 * profile items. The presenter calls back through EditPresentView to fill a sticky-header adapter
 * and to report save results. The adapter reports pending changes through SaveValueChangeListener,
 * which switches the save button, and completion counts through CompletionListener. Saving
 * disables the button and sends the adapter's changed values; success pops the screen after 1000
 * ms, and an error re-enables the button.
 */
package sk.evlenex.sellevia.profile.screen.editprofile.view;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;

import sk.evlenex.sellevia.android.core.api.SelleviaApi;
import sk.evlenex.sellevia.android.core.application.ComponentProvider;
import sk.evlenex.sellevia.android.core.theme.Theme;
import sk.evlenex.sellevia.android.core.theme.ThemeFactory;
import sk.evlenex.sellevia.android.snackbarreply.SnackBarReply;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.sellevia_theme.ThemeUtil;
import sk.evlenex.sellevia.pokecui.view.completion.CompletionListener;
import sk.evlenex.sellevia.pokecui.view.completion.CompletionViewHandler;
import sk.evlenex.sellevia.pokecui.view.widget.ShimmerFrameLayout;
import sk.evlenex.sellevia.profile.R;
import sk.evlenex.sellevia.profile.Util;
import sk.evlenex.sellevia.profile.adapters.FlexibleEditItemAdapter;
import sk.evlenex.sellevia.profile.listener.SaveValueChangeListener;
import sk.evlenex.sellevia.profile.model.items.UserProfileItemsList;
import sk.evlenex.sellevia.profile.model.values.UserProfileValue;
import sk.evlenex.sellevia.profile.repository.ProfileDataRepository;
import sk.evlenex.sellevia.profile.repository.ProfileRepository;
import sk.evlenex.sellevia.profile.screen.editprofile.presenter.EditProfilePresenter;

public class EditProfileFragment extends Fragment implements EditPresentView, View.OnClickListener, SaveValueChangeListener, CompletionListener {

    private static final String TAG = EditProfileFragment.class.getName();
    /**
     * Argument keys read back in onCreate; ACTUAL_THEME holds the same value as
     * EditThemeFragment's theme key.
     */
    private static final String USER_ID = "USER_ID";
    private static final String FAKE_TOOLBAR = "showFakeToolbar";
    public static final String ACTUAL_THEME = "ActualTheme";

    /**
     * Stays 0 when no theme argument is given; every theme lookup in this class uses it.
     */
    private int themeID = 0;
    private RecyclerView listView;

    private int userID;
    private FlexibleEditItemAdapter adapter;
    EditProfilePresenter presenter;
    private ThemeFactory themeFactory;


    private LayoutInflater inflater;
    private boolean showFakeToolbar;
    View categoriesPlaceHolder;
    View progressBar;
    private TextView saveButton;

    private View rootView;
    /**
     * Cleared in onDestroy, after which isValid() reports false.
     */
    private boolean isValid = true;
    ProfileRepository repository;
    /**
     * Last state reported through onExistSaveValue; starts false, matching the save button having
     * no click listener after onViewCreated.
     */
    private boolean activeSaveButton;
    private CompletionViewHandler completionView;
    SelleviaApi apiManager;
    /**
     * Set only by a successful save; the host reads it through isNewDataSaved().
     */
    private boolean newDataSaved;
    private Handler handler;

    /**
     * Omits the theme, so onCreate falls back to theme 0.
     */
    public static EditProfileFragment newInstance(int userId, boolean showFakeToolbar) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        args.putBoolean(FAKE_TOOLBAR, showFakeToolbar);
        fragment.setArguments(args);
        return fragment;
    }

    public static EditProfileFragment newInstance(int userId, boolean showFakeToolbar, int actualTheme) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        args.putBoolean(FAKE_TOOLBAR, showFakeToolbar);
        args.putInt(ACTUAL_THEME, actualTheme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeFactory = ((ComponentProvider) getActivity().getApplication()).getThemeFactory();
        if (!(getActivity().getApplication() instanceof ComponentProvider)) {
            throw new AssertionError("Main Application class \"" + getActivity().getApplication().getClass().getName()
                    + "\" is not implementing interface " + ComponentProvider.class.getName()
                    + ", so SelleviaApi cannot be provided");
        }
        apiManager = ((ComponentProvider) getActivity().getApplication()).getSelleviaApi();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // -1 when the bundle lacks the key; with no bundle at all the fields keep their
            // defaults, userID 0 and themeID 0.
            userID = bundle.getInt(USER_ID, -1);
            showFakeToolbar = bundle.getBoolean(FAKE_TOOLBAR, false);
            themeID = bundle.getInt(ACTUAL_THEME, 0);
        }
        repository = new ProfileDataRepository(apiManager);
        // Created here so the delayed edge-effect task posted in onViewCreated has a handler.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.edit_profile_layout, container, false);
        // Without the flag the fake toolbar keeps the visibility the layout gives it.
        if (showFakeToolbar) {
            View fakeToolbar = rootView.findViewById(R.id.profile_fake_toolbar);
            fakeToolbar.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.content_list_view);
        listView.setOnTouchListener(this::listTouched);
        progressBar = view.findViewById(R.id.progressbar_saving);
        saveButton = view.findViewById(R.id.save_profile_btn);
        completionView = new CompletionViewHandler(getContext(), view);
        // The adapter is built before the presenter fetches, since the presenter's callbacks fill
        // it.
        setRecycleList();
        presenter = new EditProfilePresenter(repository);
        presenter.setView(this);
        // The button starts inert; enableSaveButton attaches this fragment as the listener once
        // onExistSaveValue reports pending changes.
        saveButton.setOnClickListener(null);
        presenter.fetchProfileItems(userID);
        categoriesPlaceHolder = view.findViewById(R.id.categories_placeholder_container);
        // Shows the shimmer placeholder until toggleLoadingView(false) is called.
        toggleLoadingView(true);
        setSaveBtnTheme(themeFactory.getTheme(themeID));
        // Tints the list's overscroll glow with the theme's component colour 500 ms later.
        handler.postDelayed(() -> ThemeUtil.setEdgeEffectL(listView, themeFactory.getTheme(themeID).getComponentColor(), getContext()), 500);
    }

    private void setSaveBtnTheme(Theme theme) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled}, // enabled
                new int[] { android.R.attr.state_pressed},  // pressed
                new int[] { android.R.attr.state_focused}  // focused
        };

        // All three states use the status bar colour, so the ripple looks the same whether
        // enabled, pressed or focused; the base tint is the component colour.
        int[] colors = new int[] {
                theme.getStatusBarColor(),
                theme.getStatusBarColor(),
                theme.getStatusBarColor()
        };

        // The drawable resource must be a RippleDrawable or this cast throws.
        RippleDrawable rippleDrawable = (RippleDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.profile_edit_btn_save, null);
        rippleDrawable.setTint(theme.getComponentColor());
        rippleDrawable.setColor(new ColorStateList(states, colors));
        saveButton.setBackground(rippleDrawable);
    }

    @Override
    public void onDestroy() {
        // From here on isValid() is false even if the activity still exists.
        isValid = false;
        Log.d("fragment_d", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d("fragment_d", "onDestroyView");
        // The presenter is created in onViewCreated, so it is torn down with the view rather than
        // with the fragment.
        presenter.destroy();
        super.onDestroyView();
    }

    private void setRecycleList() {
        // Any touch on the list hides the keyboard and moves focus to the list; returning false
        // lets the list still scroll and take clicks.
        listView.setOnTouchListener((view, motionEvent) -> {
            Util.hideSoftKeyboard(getActivity());
            view.requestFocus();
            return false;
        });
        ArrayList<AbstractFlexibleItem> items = new ArrayList<>();
        // Starts empty; insertItems and insertValues fill it. This fragment serves as the
        // save-value listener here and as the completion listener on the next line.
        adapter = new FlexibleEditItemAdapter(items, this.getContext(), this);
        adapter.setCompletionListener(this);
        adapter.setTheme(themeFactory.getTheme(themeID));
        listView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        listView.setHasFixedSize(true);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(adapter);
        // Headers show from the start and stick to the top while scrolling; expanding a category
        // scrolls it into view.
        adapter.setDisplayHeadersAtStartUp(true);
        adapter.setStickyHeaders(true);
        adapter.setAutoScrollOnExpand(true);
    }

    @Override
    public void insertItems(UserProfileItemsList items) {
        // Adds the categories only; their values arrive separately through insertValues.
        adapter.addItems(items.getCategories());
    }

    @Override
    public void insertValues(UserProfileValue valuesList) {
        // After values are added, completion counts are recomputed and the whole list is redrawn.
        adapter.addValues(valuesList.getValues());
        adapter.invalidateCompletionViews();
        adapter.invalidateGlobalCompletion();
        adapter.notifyDataSetChanged();
        // 200 ms later the first item, position 0, is expanded, and the keyboard is kept hidden if
        // the fragment still has an activity with a window.
        listView.postDelayed(() -> {
            adapter.expand(0);
            if(getActivity() != null && getActivity().getWindow() != null)
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }, 200);
    }

    @Override
    public void toggleLoadingView(boolean toggle) {
        // false stops the shimmer and removes the placeholder; true shows it with a 1500 ms
        // restarting shimmer. The view must be a ShimmerFrameLayout.
        if (!toggle) {
            ((ShimmerFrameLayout) categoriesPlaceHolder).stopShimmerAnimation();
            categoriesPlaceHolder.setVisibility(View.GONE);
        } else {
            categoriesPlaceHolder.setVisibility(View.VISIBLE);
            ((ShimmerFrameLayout) categoriesPlaceHolder).setAutoStart(true);
            ((ShimmerFrameLayout) categoriesPlaceHolder).setDuration(1500);
            ((ShimmerFrameLayout) categoriesPlaceHolder).setRepeatMode(ValueAnimator.RESTART);
        }
    }

    @Override
    public void onClick(View v) {
        // Saves first; the click is reported to analytics only when the application implements
        // GATracker.
        saveProfile();
        if (getActivity().getApplication() instanceof GATracker) {
            ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.profile_edit_ga_category),
                    getString(R.string.profile_edit_ga_action_save),
                    null);
        }
    }

    @Override
    public void onPause() {
        Util.hideSoftKeyboard(getActivity());
        super.onPause();

    }

    @Override
    public void saveProfile() {
        // Blocks repeat taps; showErrorRequestMessage re-enables the button, and the progress view
        // stays until hideLoadingButtonView.
        disableSaveButton();
        Util.hideSoftKeyboard(getActivity());
        progressBar.setVisibility(View.VISIBLE);
        // Empty values are dropped from the adapter before the changed values are collected and
        // sent.
        adapter.removeEmptyValue();
        presenter.saveChanges(adapter.getUpdateValues());
    }

    @Override
    public boolean isValid() {
        // True only while not destroyed, attached to an activity, added and not being removed.
        return isValid && getActivity()!=null && isAdded() && !isRemoving();
    }

    @Override
    public void showSuccesRequestMessage(String message) {

        SnackBarReply.newSnackBarReply()
                .activity(this.getActivity())
                .color(SnackBarReply.ColorSnackBarReply.SAVE)
                .text(message)
                .build()
                .showSnackBar(rootView);

        // Removing the listener and clearing the adapter's pending flag prevent another save
        // during the 1000 ms before the screen pops back.
        saveButton.setOnClickListener(null);

        adapter.setValueForSave(false);

        newDataSaved = true;

        saveButton.postDelayed(() -> {
            // Skipped if the fragment lost its activity during the delay.
            if (getActivity() != null)
                getActivity().onBackPressed();
        }, 1000);
    }

    @Override
    public boolean scrollToBadField(String categoryId, String fieldName) {
        // findPosition yields -1 when the field is absent, which is what the return value reports.
        int position = adapter.findPosition(categoryId, fieldName);
        listView.scrollToPosition(position);
        // After 400 ms the list scrolls by its scrollY minus 170; with scrollY 0 this is
        // scrollBy(0, -170), moving 170 pixels toward the start.
        listView.postDelayed(() -> {
            int scrollY = listView.getScrollY();
            listView.scrollBy(0, scrollY-170);
        }, 400);
        return position != -1;
    }

    public boolean isNewDataSaved() {
        return newDataSaved;
    }

    @Override
    public void showErrorRequestMessage(String message) {
        // Only an empty string is swapped for the default text; null passes through unchanged.
        if("".equals(message)) {
            message = getString(R.string.profile_edit_error_default_message);
        }

        // Lets the user retry after saveProfile disabled the button.
        enableSaveButton();

        SnackBarReply.newSnackBarReply()
                .color(SnackBarReply.ColorSnackBarReply.ERROR)
                .text(message)
                .activity(this.getActivity())
                .build()
                .showSnackBar(rootView);
    }

    @Override
    public void disableSaveButton() {
        saveButton.setOnClickListener(null);
        // Alpha 0.3 marks the button as inactive; enableSaveButton restores 1.0.
        saveButton.setAlpha(0.3f);
    }

    @Override
    public void enableSaveButton() {
        saveButton.setOnClickListener(this);
        saveButton.setAlpha(1.0f);
    }

    @Override
    public void hideLoadingButtonView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean isSaveEnable() {
        // Reads the adapter's pending-changes flag, which showSuccesRequestMessage clears.
        return adapter.isValueForSave();
    }

    @Override
    public void onExistSaveValue(boolean exist) {
        // Acts only on changes: from false, true enables and a later false disables, while
        // repeated equal reports do nothing. saveProfile disables the button without resetting the
        // flag, so a further true does not re-enable it.
        if (exist && !activeSaveButton) {
            enableSaveButton();
        }

        if (!exist && activeSaveButton) {
            disableSaveButton();
        }

        activeSaveButton = exist;
    }

    @Override
    public void completionChanged(int posible, int actual) {
        // Forwards the possible and actual counts to the completion view.
        completionView.change(posible, actual);
    }

    private boolean listTouched(View view, MotionEvent motionEvent) {
        // Hides the keyboard and focuses the list; returning false lets the touch continue to the
        // list.
        Util.hideSoftKeyboard(getActivity());
        view.requestFocus();
        return false;
    }
}
