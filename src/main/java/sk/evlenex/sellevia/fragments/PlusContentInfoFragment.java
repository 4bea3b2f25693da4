/*
 * Promo screen for one Plus feature, chosen by an integer type 0 to 4 from the arguments. The type
 * picks the title (unless a non-empty title argument overrides it), the description, the icon and
 * the analytics category and action. The activate button records that action and navigates to Plus
 * activation, passing a position mapped from the type. The host activity must be a
 * NavigatorActivity and the application a GATracker.
 */
package sk.evlenex.sellevia.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.pokecui.R;

/**
 * Basic information about content, that is accessible by Plus
 *
 */
public class PlusContentInfoFragment extends Fragment {

    private TextView title;
    private TextView description;
    private ImageView iconPlus;
    private TextView btnActivatePlus;

    private int type;

    private NavigatorActivity navigatorActivity;

    private String argTitle;

    private GATracker gaTracker;

    /**
     * Defaults kept for types outside 0 to 4, which setGAVariables leaves alone, so a click then
     * tracks this category with an empty action.
     */
    private String ga_track_category = "Plus-content";
    private String ga_track_action = "";

    public static PlusContentInfoFragment newInstance(Bundle args) {
        PlusContentInfoFragment f = new PlusContentInfoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts happen in onCreate, so a host without these types fails with
        // ClassCastException before any view is built.
        navigatorActivity = (NavigatorActivity) getActivity();
        gaTracker = (GATracker) getActivity().getApplication();
        // Without arguments, type stays 0 and argTitle null, so the screen shows the type 0
        // content.
        if(getArguments() != null) {
            type = getArguments().getInt("Plus_Content_Info_TYPE");
            argTitle = getArguments().getString("Plus_Content_Info_ARG");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View layoutView = inflater.inflate(R.layout.plus_promo_info, container, false);
        // The white background keeps whatever lies behind the fragment from showing through.
        layoutView.setBackgroundColor(getResources().getColor(R.color.white));

        title = (TextView) layoutView.findViewById(sk.sellevia.R.id.plus_title);
        description = (TextView) layoutView.findViewById(R.id.plus_description);
        iconPlus = (ImageView) layoutView.findViewById(sk.sellevia.R.id.plus_icon);
        btnActivatePlus = (TextView) layoutView.findViewById(R.id.btn_plus_active);
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener reads type and the analytics fields only at click time, so setting them
        // later in this method still takes effect.
        setButtonListener();

        if (argTitle != null && !argTitle.isEmpty()) {
            title.setText(argTitle);
        }else {
            title.setText(getTitle(type));
        }

        description.setText(getDescription(type));
        // For an unknown type getIcon returns null, which clears the icon background.
        iconPlus.setBackground(getIcon(type));

        setGAVariables(type);

    }

    /**
     * Type 4 uses the same string for both action and category.
     */
    private void setGAVariables(int type){
        switch (type){
            case 0 : {
                ga_track_action = getString(sk.sellevia.R.string.analytics_interested_plus_active);
                ga_track_category = getString(sk.sellevia.R.string.analytics_interested);
                break;
            }
            case 1 : {
                ga_track_action = getString(sk.sellevia.R.string.analytics_meeting_interested_plus_active);
                ga_track_category = getString(sk.sellevia.R.string.analytics_meeting_interested);
                break;
            }
            case 2 : {
                ga_track_action = getString(sk.sellevia.R.string.analytics_rp_plus_active);
                ga_track_category = getString(sk.sellevia.R.string.analytics_rp);
                break;
            }
            case 3 : {
                ga_track_action = getString(sk.sellevia.R.string.analytics_meeting_meet_active_plus);
                ga_track_category = getString(sk.sellevia.R.string.analytics_meeting_meet);
                break;
            }
            case 4 : {
                ga_track_action = getString(sk.sellevia.R.string.analytics_users);
                ga_track_category = getString(sk.sellevia.R.string.analytics_users);
                break;
            }
        }
    }

    public void setButtonListener() {
        btnActivatePlus.setOnClickListener((v) -> {
                    // The type is mapped through getPosition, not passed as is; for example type 0
                    // becomes position 4 in the promo arguments.
                    Bundle bundle = BundleArgs.plusPromoArgs(getPosition(type));
                    NavArgs args = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PLUS_ACTIVATE,
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left);
                    // The action is tracked with an empty label and a null value before navigation
                    // starts.
                    gaTracker.trackAction(ga_track_category, ga_track_action, "", null);
                    navigatorActivity.navigator().navigateTo(bundle, args);
                }
        );
    }


    public String getTitle(int type) {
        switch (type) {
            case 0: {
                return getString(R.string.plus_info_activate);
            }
            case 1: {
                return getString(R.string.plus_info_meet_title);
            }
            case 2: {
                return getString(R.string.plus_info_rp_title);
            }
            case 3: {
                return getString(R.string.plus_info_change_vote_title);
            }
            case 4: {
                return getString(R.string.plus_info_online_title);
            }
        }
        // Types without a case get an empty title; getDescription below does the same.
        return "";
    }

    public String getDescription(int type) {
        switch (type) {
            case 0: {
                return getString(R.string.plus_info_visit_desc);
            }
            case 1: {
                return getString(R.string.plus_info_meet_desc);
            }
            case 2: {
                return getString(R.string.plus_info_rp_desc);
            }
            case 3: {
                return getString(R.string.plus_info_change_vote_desc);
            }
            case 4: {
                return getString(R.string.plus_info_online_desc);
            }
        }
        return "";
    }

    public Drawable getIcon(int type) {
        switch (type) {
            case 0: {
                return getResources().getDrawable(R.drawable.bg_plus_visit);
            }
            case 1: {
                return getResources().getDrawable(R.drawable.bg_plus_love);
            }
            case 2: {
                return getResources().getDrawable(R.drawable.bg_plus_archive);
            }
            case 3: {
                return getResources().getDrawable(R.drawable.bg_plus_vote);
            }
            case 4: {
                return getResources().getDrawable(R.drawable.bg_plus_online);
            }
        }
        // No icon exists for other types, and the null clears the background in onViewCreated.
        return null;
    }

    /**
     * The mapping is not the identity: 0 gives 4, 2 gives 2, 3 gives 3, 4 gives 1, and type 1 or
     * any other value gives 0.
     */
    public int getPosition(int type) {
        switch (type) {
            case 0: {
                return 4;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 1;
            }
            default: {
                return 0;
            }
        }

    }

}
