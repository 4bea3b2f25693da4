/*
 * Shows the empty state of the interested list, with a link that opens profile viewing through the
 * activity navigator. When the host is the profile activity, it also shifts the content below a
 * toolbar-high colored strip and shows a fake toolbar. While resumed, it listens for local
 * long-poll broadcasts. A visits-count callback swaps this screen for the interested list
 * fragment, so the screen replaces itself once data arrives.
 */
package sk.evlenex.sellevia.fragments;

import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import sk.evlenex.sellevia.AnalyticsTracker;
import sk.evlenex.sellevia.activity.base.BaseActivity;
import sk.evlenex.sellevia.android.core.navigation.BundleArgs;
import sk.evlenex.sellevia.android.core.navigation.NavArgs;
import sk.evlenex.sellevia.android.core.navigation.SelleviaNavigation;
import sk.evlenex.sellevia.android.core.navigation.NavigatorActivity;
import sk.evlenex.sellevia.common.LogManager;
import sk.evlenex.sellevia.common.LongPollHelper;
import sk.evlenex.sellevia.common.Util;
import sk.sellevia.R;

public class InterestedEmptyFragment extends BaseFragment {

    private RelativeLayout fakeToolbar;

    /**
     * The bundle is empty because the fragment reads no arguments.
     */
    public static Bundle newArs() {
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interested_empty, container, false);
        TextView headerInterested = (TextView) view.findViewById(R.id.interested_noone_header);
        View gotoProfile = view.findViewById(R.id.interested_go_to_profile);

        // The resource string holds HTML markup, so it is rendered as styled text instead of being
        // shown as raw tags.
        headerInterested.setText(Html.fromHtml(getString(R.string.interested_noone)));

        gotoProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.d("SwitchProfil", "InterestedEmptyFragment");
                // The host must be a NavigatorActivity. For any other host the cast throws
                // ClassCastException, and the click only prints the stack trace and does nothing
                // else.
                try {
                    NavArgs activityNavArg = NavArgs.Factory.createActivityArgs(SelleviaNavigation.PROFILE_VIEWING, sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);
                    Bundle profileNewArgs = BundleArgs.ProfileNewArgs(null, true, false, false);
                    ((NavigatorActivity)(getActivity())).navigator().navigateTo(profileNewArgs, activityNavArg);
                }
                catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        });

        // The check uses getNameCurrentClass and an exact class-name string. For the profile
        // activity it pads the content by the toolbar-height dimension and gives it the primary
        // color background.
        if ("sk.evlenex.sellevia.activity.ProfilActivity".equals(getNameCurrentClass())) {
            int height = (int)getResources().getDimension(R.dimen.tool_bar_height);
            Drawable background = new ColorDrawable(getResources().getColor(sk.evlenex.sellevia.pokecui.R.color.primary));
            Util.setTopMarginForContent(view, background, height, (AppCompatActivity) getActivity());
        }

        // This compares the runtime class name of the host exactly, so a subclass of the profile
        // activity would not show the fake toolbar.
        if ("sk.evlenex.sellevia.activity.ProfilActivity".equals(getActivity().getClass().getName())) {
            fakeToolbar = ((RelativeLayout)view.findViewById(R.id.profile_fake_toolbar));
            fakeToolbar.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back from the background records the screen again.
        AnalyticsTracker.trackScreen(R.string.analytics_interested);
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        Util.setAbSection(actionBar, (AppCompatActivity)getActivity(), R.string.drawer_services_interested);

        // This registration is paired with the unregister in onPause, so broadcasts are received
        // only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLongPollReceiver, new IntentFilter("BROADCAST_LONGPOLL"));
    }

    @Override
    public void onPause() {
        try {
            // An IllegalArgumentException from unregistering is swallowed, so pausing without a
            // matching registration does not crash.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLongPollReceiver);
        } catch (IllegalArgumentException e) {
        }

        super.onPause();
    }

    /**
     * Registered for the "BROADCAST_LONGPOLL" action only while the screen is between onResume and
     * onPause.
     */
    private final LongPollHelper.LongPollBroadcastReceiver mLongPollReceiver = new LongPollHelper.LongPollBroadcastReceiver() {
        @Override
        public void onVisitsCount(int visitsCount) {
            // Any visits count, including zero, triggers navigation because the value is never
            // checked. A detached fragment (null activity) or a host that is not a BaseActivity
            // simply ignores the broadcast.
            if (getActivity() instanceof BaseActivity) {

                Bundle interstedArgs = InterestedFragment.newArgs();
                NavArgs activityNavArg = NavArgs.Factory.createFragmentArgs(SelleviaNavigation.INTERESTED, true, false, false);
                ((BaseActivity)getActivity()).navigator().navigateTo(interstedArgs, activityNavArg);
            }
        }
    };
}
