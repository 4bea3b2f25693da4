/*
 * Full-width dialog that edits a UserFilter: a gender choice among three buttons, a photo-only
 * switch and an optional age range picked on a two-thumb seek bar. The filter arrives in the
 * arguments built by newInstance and is read in onCreate. Views are bound in onCreateView, and
 * onResume attaches listeners before pushing the filter's values into the views. The picks live in
 * the gender, actualMinValue and actualMaxValue fields until the save button copies them into the
 * filter, stores it as JSON in preferences under a per-login key and hands it to the Filterable
 * given through setFilterable. Clicks are reported to the application's GATracker under a category
 * chosen from the dialog title.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.innovattic.rangeseekbar.RangeSeekBar;

import java.lang.reflect.Field;

import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.R;
import sk.evlenex.sellevia.roomcore.common.Filterable;
import sk.evlenex.sellevia.roomcore.model.SignedUser;
import sk.evlenex.sellevia.roomcore.model.UserFilter;
import sk.evlenex.sellevia.roomcore.util.PrefsHandler;

public class FilterDialog extends DialogFragment{
    private Switch ageSwitch, locationSwitch, photoSwitch;
    private TextView locationTitle,locationTxt ;
    private TextView minAge, maxAge;
    private RangeSeekBar rangeBar;
    private RelativeLayout ageWrapper,manBtn,womanBtn;
    /**
     * Receives the saved filter; setFilterable must have been called before the user presses save.
     */
    private Filterable filterConsumer;
    private PrefsHandler prefsHandler;

    private Gson gson = new Gson();
    private View saveFilterBtn, cancel,nomatterBtn;
    private UserFilter userFilter;
    private FilterDialog currentFilterFragment;
    private String title;
    private View rootView;
    /**
     * Preference key prefix; the signed-in login is appended to it on save, so each account keeps
     * its own stored filter.
     */
    private String keyToSaveValue;
    private static final String keyToSaveIntent = "keyToSave";
    private static final String keyFilterIntent = "userFilter";
    private static final String keyToTitleIntent = "title";
    private static final String keyToTitleFromIntent = "titleFrom";
    private String debugTag = FilterDialog.class.getName();
    private TextView nomatterText,womanTxt;
    private ImageView womanIcon,manIcon;
    private  TextView manText;

    /**
     * Analytics category; setGACategory appends a suffix to it, so the value grows with each call.
     */
    private String GACategory = "Filter";
    private String subGACategoryRooms = "-sprav";
    private String subGACategoryShowUser = "-ludi";
    private String sublabel = "";
    private String sublabelRooms = "spravy-";
    private String sublabelShowUser = "ludia-";
    private String labelSex = "pohlavie";
    private String labelPhoto = "iba-s-fotkou";
    private String labelAge = "vek";

    private boolean allowLocationSetup = false;
    /**
     * Lowest selectable age; seek bar thumb values are offsets from it, so thumb value 0 means age
     * 16.
     */
    private int minValueDef = 16;
    /**
     * Upper age, shown as "65+" once the picked maximum reaches or passes it.
     */
    private int maxValeuDef = 65;
    /**
     * Current gender pick: 0 for no preference, 1 set by the man button, 2 by the woman button;
     * written into the filter on save.
     */
    private int gender = 0;

    /**
     * Passed to the seek bar as its minimum range between the two thumbs.
     */
    private int offset = 5;

    /**
     * Age bounds currently picked in the dialog; copied into the filter on save only when the age
     * switch is on.
     */
    private int actualMinValue = 16;
    private int actualMaxValue = 65;

    /**
     * Packs the filter, key prefix and title into the fragment arguments so they survive fragment
     * re-creation; onCreate reads them back. The filter must not be null, since onCreate calls a
     * method on it straight away.
     */
    public static FilterDialog newInstance(UserFilter userFilter, String keyToSave, String title) {
        FilterDialog fragment = new FilterDialog();
        Bundle args = new Bundle();
        args.putParcelable(keyFilterIntent, userFilter);
        args.putString(keyToSaveIntent, keyToSave);
        args.putString(keyToTitleIntent, title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before the dialog is built so the frameless full-screen theme applies
        // to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog currentDialog = getDialog();
        if(currentDialog != null){
            // Stretches the window to the screen width while its height follows the content.
            currentDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            currentDialog.getWindow().setWindowAnimations(R.style.filter_dialog_animation);
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogStyle);
            FilterDialog.this.getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.text_color_black));
            getDialog().getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.text_color_black));

            // On Android 15 and later the decor view fits the system windows, and the listener
            // pads its top by the status bar inset so the content starts below the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowCompat.setDecorFitsSystemWindows(getDialog().getWindow(), true);

                ViewCompat.setOnApplyWindowInsetsListener(currentDialog.getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(
                            @NonNull View v, @NonNull WindowInsetsCompat insets) {
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        // Apply padding to the top for the status bar
                        v.setPadding(0, systemBars.top, 0, 0);
                        return insets;
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This filter object is edited in place; the same instance is later saved and passed to
        // the consumer.
        userFilter = getArguments().getParcelable(keyFilterIntent);
        userFilter.printDebugState("FilterDialog");
        title = getArguments().getString(keyToTitleIntent, "");
        keyToSaveValue = getArguments().getString(keyToSaveIntent);
        prefsHandler = new PrefsHandler(getContext());
        // The hosting activity's Application must implement GATracker, or this cast fails.
        GATracker gater = (GATracker) getActivity().getApplication();
        gater.trackScreenView("Filter");
        // Must run after title is read, because the analytics category is chosen by comparing the
        // title.
        setGACategory();
    }

    /**
     * Compares the title with the two filter title strings, appends the matching suffix to
     * GACategory and sets the label prefix; a title matching neither keeps the plain category and
     * an empty prefix.
     */
    public void setGACategory() {
        if (getResources().getString(sk.evlenex.sellevia.roomcore.R.string.title_rooms_message_filter).equals(title)) {
            GACategory += subGACategoryRooms;
            sublabel = sublabelRooms;
        }

        if (getResources().getString(sk.evlenex.sellevia.roomcore.R.string.title_rooms_user_filter).equals(title)) {
            GACategory += subGACategoryShowUser;
            sublabel = sublabelShowUser;
        }
    }

    public void setFilterable(Filterable filterable) {
        filterConsumer = filterable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // A fresh LayoutParams replaces the window's attributes, pinning the dialog to the top
        // edge.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        window.setStatusBarColor(getResources().getColor(R.color.black));

        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);

        // Kept so the cancel listener can dismiss this fragment from its lambda.
        currentFilterFragment = this;
        rootView = inflater.inflate(R.layout.user_filter_dialog, container, false);

        // Binds all views and sets up the seek bar before the location rows below are hidden.
        setUpViews(rootView);
        // location filtering is not used for rooms
        rootView.findViewById(R.id.location_title).setVisibility(View.GONE);
        rootView.findViewById(R.id.location).setVisibility(View.GONE);
        rootView.findViewById(R.id.location_btn).setVisibility(View.GONE);

        TextView titleTxt = (TextView) rootView.findViewById(R.id.filter_title);
        titleTxt.setText(title);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners go on before the filter values are applied, so a switch whose state changes
        // here fires its listener: a checked age switch shows the age wrapper this way and also
        // sends a click event. Each resume also resets the gender pick to the filter's stored
        // value.
        setSwitchesListener();
        setListeners();
        setUIAccordingUserFilter();
    }

    private void setSwitchesListener() {
        // The photo choice is written straight into the filter, unlike age and gender, which wait
        // for the save button.
        photoSwitch.setOnCheckedChangeListener((CompoundButton compundBtn, boolean isChecked) -> {
                this.userFilter.setFilterPhoto(isChecked);
                trackClick(GACategory, sublabel + labelPhoto);
        });

        // The age switch only shows or hides the range controls; the range itself is stored on
        // save.
        ageSwitch.setOnCheckedChangeListener((CompoundButton compundBtn, boolean isChecked) -> {
                ageWrapper.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                trackClick(GACategory, sublabel + labelAge);
        });
    }

    private void initRangeBar(View v) {

        rangeBar = (RangeSeekBar) v.findViewById(R.id.rangeSeekBar);

        // Reads the seek bar's private track paint by reflection to round the track ends; if the
        // field is absent or inaccessible, the stack trace is printed and the bar keeps its
        // default look.
        Field trackPaintField = null;
        try {
            trackPaintField = rangeBar.getClass().getDeclaredField("trackPaint");
            trackPaintField.setAccessible(true);
            Paint value = (Paint) trackPaintField.get(rangeBar);
            value.setStrokeCap(Paint.Cap.ROUND);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        rangeBar.setMinRange(offset);

        // Thumb values are offsets from minValueDef. For example, min 4 and max 30 give ages 20
        // and 46, while max 49 gives 65, which is shown as "65+".
        rangeBar.setSeekBarChangeListener(new RangeSeekBar.SeekBarChangeListener() {
            @Override
            public void onValueChanged(int min, int max) {
                int tempMaxVal = max + minValueDef;
                minAge.setText(String.valueOf((minValueDef) + min));
                actualMinValue = min + minValueDef;
                if (tempMaxVal >= maxValeuDef) {
                    actualMaxValue = tempMaxVal;
                    maxAge.setText(maxValeuDef + "+");
                } else {
                    actualMaxValue = tempMaxVal;
                    maxAge.setText(String.valueOf(tempMaxVal));
                }
                Log.d("rangeBar.onValue", min + " | " + tempMaxVal);
            }

            @Override
            public void onStartedSeeking() {

            }

            @Override
            public void onStoppedSeeking() {

            }
        });
    }

    /**
     * Must run before onResume, whose listeners and setUIAccordingUserFilter use the fields set
     * here.
     */
    private void setUpViews(View rootView) {

        cancel = rootView.findViewById(R.id.close_btn);
        saveFilterBtn = rootView.findViewById(R.id.save_btn);

        minAge = (TextView) rootView.findViewById(R.id.min_age_title);
        maxAge = (TextView) rootView.findViewById(R.id.max_age_title);

        ageWrapper = (RelativeLayout) rootView.findViewById(R.id.age_wrapper);



        manBtn = (RelativeLayout) rootView.findViewById(R.id.manBtn);

        manText = (TextView) rootView.findViewById(R.id.man_txt);

        manIcon = (ImageView) rootView.findViewById(R.id.man_icon);

        womanBtn = (RelativeLayout) rootView.findViewById(R.id.womanBtn);
        womanIcon = (ImageView) rootView.findViewById(R.id.woman_icon);
        womanTxt = (TextView) rootView.findViewById(R.id.woman_txt);

        nomatterBtn = rootView.findViewById(R.id.nomatter_Btn);
        nomatterText = (TextView) rootView.findViewById(R.id.nomatter_text);

        photoSwitch = (Switch) rootView.findViewById(R.id.profile_photo);
        ageSwitch = (Switch) rootView.findViewById(R.id.age_btn);
        locationTxt = (TextView) rootView.findViewById(R.id.location);
        rootView.findViewById(R.id.separator0).setVisibility(View.GONE);

        initRangeBar(rootView);
    }

    /**
     * Stores the pick for the save handler and restyles the three gender buttons to match.
     */
    public void setGenderType(int gender) {
        this.gender = gender;
        setSexView(gender);
    }

    /**
     * Called on each resume; each setOnClickListener call replaces the earlier listener, so
     * repeated calls do not stack handlers.
     */
    public void setListeners() {
        manBtn.setOnClickListener((View v) -> setGenderType(1));

        womanBtn.setOnClickListener((View v) -> setGenderType(2));

        nomatterBtn.setOnClickListener((View v) -> setGenderType(0));

        cancel.setOnClickListener((View v) -> currentFilterFragment.dismiss());

        // Copies the switch states and gender into the filter. The age bounds are copied only when
        // the age switch is on, so a filter without age filtering keeps its earlier bounds.
        saveFilterBtn.setOnClickListener((View v) -> {
                userFilter.setFilterAge(ageSwitch.isChecked());
                userFilter.setFilterPhoto(photoSwitch.isChecked());
                userFilter.setGender(gender);
                if (userFilter.isFilterAge()) {
                    userFilter.setMinAge(actualMinValue);
                    userFilter.setMaxAge(actualMaxValue);
                }
                // If the signed-in user can't be read, login stays empty and the filter is saved
                // under the bare key prefix.
                String login = "";

                try {
                    login = SignedUser.getInstanceSignedUser(getContext()).getLoginData().getLogin();
                } catch (Exception e) {
                    Log.e(debugTag, "save filter", e);
                }
                Log.d(debugTag, "save key" + keyToSaveValue + login);
                // Stored as Gson JSON under prefix plus login, then handed to the consumer, which
                // is told to start filtering before it receives the filter.
                prefsHandler.savePersistanceString(keyToSaveValue + login, gson.toJson(userFilter));
                    filterConsumer.setStartFiltering();
                    filterConsumer.setFilter(userFilter);

                // Makes the activity rebuild its options menu before the dialog closes.
                getActivity().invalidateOptionsMenu();

                dismiss();

        });
    }


    // nastavi sex button

    private void setSexView (Integer searchGender){

            // A null or 0 gender highlights the no-preference button, and 1 or 2 highlights the
            // man or woman button; any other value leaves the buttons unchanged. The no-preference
            // button has no icon, so null is passed for it.
            if(searchGender == null || searchGender==0){//0
                disableGenderBtn(manBtn,manIcon,manText);
                disableGenderBtn(womanBtn,womanIcon,womanTxt);
                enableGenderBtn(nomatterBtn, null,nomatterText);
            }else if(searchGender == 1){
                enableGenderBtn(manBtn,manIcon,manText);
                disableGenderBtn(womanBtn,womanIcon,womanTxt);
                disableGenderBtn(nomatterBtn, null,nomatterText);
            }else if(searchGender ==2 ){
                disableGenderBtn(manBtn,manIcon,manText);
                enableGenderBtn(womanBtn,womanIcon,womanTxt);
                disableGenderBtn(nomatterBtn , null,nomatterText);
            }
    }


    /**
     * Pushes the filter into the views. A minimum age below minValueDef is raised to it in the
     * filter itself, and each thumb is placed at age minus 16, so ages 18 to 30 put the thumbs at
     * 2 and 14. A maximum of 65 or more shows "65+" and is held as 65 in actualMaxValue.
     */
    private void setUIAccordingUserFilter() {
        ageSwitch.setChecked(userFilter.isFilterAge());
        photoSwitch.setChecked(userFilter.isFilterPhoto());

        setGenderType(userFilter.getGender());
        if (userFilter.isFilterAge()) {
            if (userFilter.getMinAge() < minValueDef) {
                userFilter.setMinAge(minValueDef);
            }
        }
        if (userFilter.isFilterAge()) {
            rangeBar.setMaxThumbValue(userFilter.getMaxAge() - minValueDef);
            rangeBar.setMinThumbValue(userFilter.getMinAge() - minValueDef);
            minAge.setText(String.valueOf(userFilter.getMinAge()));
            actualMinValue = userFilter.getMinAge();
            if (userFilter.getMaxAge() >= maxValeuDef) {
                maxAge.setText(maxValeuDef + "+");
                actualMaxValue = maxValeuDef;
            } else {
                actualMaxValue = userFilter.getMaxAge();
                maxAge.setText(String.valueOf(userFilter.getMaxAge()));
            }
        }
    }


    /**
     * Highlights a gender button with the on background and a white icon tint and text; the icon
     * may be null.
     */
    private void  enableGenderBtn(View btn, ImageView icon ,TextView text ){
        btn.setBackground(getResources().getDrawable(R.drawable.btn_filter_on));
       if(icon!=null) icon.setColorFilter(getResources().getColor(R.color.white),PorterDuff.Mode.SRC_IN);
       text.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Clears the button background and turns its icon and text black.
     */
    private void disableGenderBtn(View btn, ImageView icon, TextView text){
        btn.setBackground(null);
        if(icon!=null)icon.setColorFilter(getResources().getColor(R.color.text_color_black),PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(R.color.text_color_black));
    }

    /**
     * Sends a click event to the application's tracker with no value.
     */
    public void trackClick(String category, String label) {

        ((GATracker) getActivity().getApplication()).trackClick(category, label, null);
    }


}
