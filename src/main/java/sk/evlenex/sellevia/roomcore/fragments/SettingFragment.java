/*
 * Settings screen whose rows share one click listener that branches on view id. The about row
 * swaps an about fragment into the settings container, the favourite rooms row opens an activity
 * after a short delay, the two switch rows toggle their switches, and the terms row opens a web
 * page from a string resource. The colour theme switch is preset from ThemeManager; when it
 * changes, it saves the choice and sets the theme id. The about and favourite rows and the theme
 * changes are reported to the application's GATracker.
 */
package sk.evlenex.sellevia.roomcore.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sk.evlenex.sellevia.activity.rooms.SettingFavoriteRoomsActivity;
import sk.evlenex.sellevia.common_api.GATracker;
import sk.evlenex.sellevia.roomcore.R;
import sk.evlenex.sellevia.roomcore.accounts.AccessManager;
import sk.evlenex.sellevia.roomcore.network.emitter.RegisterEmitter;
import sk.evlenex.sellevia.roomcore.network.events.EventsWatcher;
import sk.evlenex.sellevia.roomcore.util.ThemeManager;

public class SettingFragment extends Fragment {
    private RegisterEmitter emitter;
    private SwitchCompat pinSwicher,colorThemeSwicher;
    private AccessManager accessManager;
    private RelativeLayout colorThemeWrapper;
    private EventsWatcher eventsWatcher;

    private String debugTag = SettingFragment.class.getName();

    /**
     * Created with the fragment so all rows share it; the view id picks the branch, and an unknown
     * id does nothing.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {

                    int idView = v.getId();

                    if (idView == R.id.settings_about) {

                        ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_about), null);

                        // Replaces the settings content with the about page and adds the
                        // transaction to the back stack, so Back returns to the settings list.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AboutFragment aboutFragment = AboutFragment.newInstance();
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.contentSettings, aboutFragment);
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        });


                    } else if (idView == R.id.favoriteRoomSettings) {
                        // The handler is built on the click's thread, which is the main thread, so
                        // the delayed start also runs there.
                        final Handler handler = new Handler();

                        ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_favorite_rooms), null);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getActivity(), SettingFavoriteRoomsActivity.class).putExtra("SETTINGS_SWAP", false));
                                // Custom enter and exit animations replace the default activity
                                // transition.
                                getActivity().overridePendingTransition(sk.evlenex.sellevia.pokecui.R.animator.anim_left, sk.evlenex.sellevia.pokecui.R.animator.anim_right);
                            }
                        };
                        // Opens the favourite rooms' page, for editing, with the slide animations 190 ms
                        // after the click.
                        handler.postDelayed(runnable, 190);

                    } else if (idView == R.id.pinSwitchWrapper) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Toggling the switch from its wrapper row lets the whole row act
                                // as the switch; for the theme switch this also fires its change
                                // listener.
                                pinSwicher.toggle();
                            }
                        });
                    } else if (idView == R.id.colorThemeSwitchWrapper) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                colorThemeSwicher.toggle();
                            }
                        });
                    }else if(idView  == R.id.vop_rules){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the terms address held in a string resource in whatever
                                // app handles web links.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_vop)));
                                startActivity(i);
                            }
                        });
                    }
                }
    };

    /**
     * The arguments bundle stays empty; no parameters are passed.
     */
    public static SettingFragment newInstance(){
        SettingFragment fragment = new SettingFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        rootView.findViewById(R.id.favoriteRoomSettings).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.settings_about).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.pinSwitchWrapper).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.vop_rules).setOnClickListener(onClickListener);

        colorThemeWrapper = (RelativeLayout) rootView.findViewById(R.id.colorThemeSwitchWrapper);
        colorThemeWrapper.setOnClickListener(onClickListener);
        pinSwicher = (SwitchCompat) rootView.findViewById(R.id.switchPin);
        colorThemeSwicher = (SwitchCompat) rootView.findViewById(R.id.switchBlueTheme);

        // Set before the listener below is attached, so restoring the saved state neither saves it
        // again nor sends a click event.
        if (ThemeManager.isSwapTheme(getActivity())) {
            colorThemeSwicher.setChecked(true);
        } else {
            colorThemeSwicher.setChecked(false);
        }


        // Saves the choice first, then sets the theme: on restores ThemeManager's last theme id
        // and off sets id 0. Each branch sends its own tracking label.
        colorThemeSwicher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                ThemeManager.saveSwapTheme(getActivity(), isChecked);
                if (isChecked) {
                    ThemeManager.setThemeId(ThemeManager.getLastThemeId(), getContext());
                    ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_color_theme_on), null);
                } else {
                    ThemeManager.setThemeId(0, getContext());
                    ((GATracker) getActivity().getApplication()).trackClick(getString(R.string.ga_category_settings), getString(R.string.ga_label_color_theme_off) , null);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        return rootView;
    }
}
