/*
 * Shows five on/off switches for widget notification categories, saves each change through
 * WidgetPrefs and restores the stored values when the view is built. onCreate creates
 * switchesHashMap. onCreateView then inflates the layout and calls initViews, which wires row
 * clicks and switch listeners, registers every switch in the map and then loads the saved states.
 * Tapping a row looks up its switch and toggles it, which fires switchCheckedListener and writes
 * the new value under that category's key. The key strings appear both in the listener and in
 * loadAndSetStoredSettings, so a switch saves and restores correctly only while both places use
 * the same key for it.
 */
package sk.evlenex.sellevia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

import sk.evlenex.sellevia.common.Util;
import sk.evlenex.sellevia.persistence.WidgetPrefs;
import sk.sellevia.R;

public class WidgetCellSettingsFragment extends BaseFragment {

    /**
     * Root of the inflated layout, kept so showErrorCrouton can find the crouton container; it
     * stays null until onCreateView runs.
     */
    private View settingsView;

    /**
     * Maps each switch view id to its SwitchCompat; initViews fills it, and row clicks and
     * settings loading read it.
     */
    private HashMap<Integer, SwitchCompat> switchesHashMap;

    /**
     * Picks the preference key by switch id and saves the new checked state under it; ids not
     * listed here are ignored, and nothing is saved once the fragment has no context.
     */
    private final CompoundButton.OnCheckedChangeListener switchCheckedListener = (buttonView, isChecked) -> {
        int id = buttonView.getId();
        if (getContext() == null)
            return;
        if (id == R.id.widget_settings_switch_rp) {
            WidgetPrefs.saveWidetUseNotification(getContext(), "PREFS_WIDGET_COMMON_USE_RP", isChecked);
        } else if (id == R.id.widget_settings_switch_email) {
            WidgetPrefs.saveWidetUseNotification(getContext(), "PREFS_WIDGET_COMMON_USE_EMAIL", isChecked);
        } else if (id == R.id.widget_settings_switch_interested) {
            WidgetPrefs.saveWidetUseNotification(getContext(), "PREFS_WIDGET_COMMON_USE_INTERESTED", isChecked);
        } else if (id == R.id.widget_settings_switch_friends) {
            WidgetPrefs.saveWidetUseNotification(getContext(), "PREFS_WIDGET_COMMON_USE_FRIENDS", isChecked);
        } else if (id == R.id.widget_settings_switch_meeting) {
            WidgetPrefs.saveWidetUseNotification(getContext(), "PREFS_WIDGET_COMMON_USE_MEETIND", isChecked);
        }
    };

    /**
     * Rows whose clicks toggle a switch; viewClickListener pairs each row with its switch through
     * its own map, not by position in these arrays.
     */
    private int[] notifViewID = new int[] {
            R.id.widget_settings_rp,
            R.id.widget_settings_email,
            R.id.widget_settings_interested,
            R.id.widget_settings_friends,
            R.id.widget_settings_meeting
    };

    private int[] notifSwitchID = new int[] {
            R.id.widget_settings_switch_rp,
            R.id.widget_settings_switch_email,
            R.id.widget_settings_switch_interested,
            R.id.widget_settings_switch_friends,
            R.id.widget_settings_switch_meeting
    };

    /**
     * Resolves the clicked row to its switch id with a freshly built row-to-switch map and then
     * toggles that switch. For example, a click on widget_settings_email toggles
     * widget_settings_switch_email, whose checked listener then saves the new value. Unknown ids
     * and switches not yet registered are skipped.
     */
    private final View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Map<Integer, Integer> map = new HashMap<Integer, Integer>();
            map.put(R.id.widget_settings_rp, R.id.widget_settings_switch_rp);
            map.put(R.id.widget_settings_email, R.id.widget_settings_switch_email);
            map.put(R.id.widget_settings_interested, R.id.widget_settings_switch_interested);
            map.put(R.id.widget_settings_friends, R.id.widget_settings_switch_friends);
            map.put(R.id.widget_settings_meeting, R.id.widget_settings_switch_meeting);

            Integer switchId = map.get(id);
            if (switchId != null && switchesHashMap.containsKey(switchId))
                switchesHashMap.get(switchId).toggle();
        }
    };

    public static WidgetCellSettingsFragment newInstance() {
        return new WidgetCellSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        switchesHashMap = new HashMap<Integer, SwitchCompat>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; initViews needs the switchesHashMap created in onCreate,
        // which runs before this.
        settingsView = inflater.inflate(R.layout.widget_settings_layout_fragment, container, false);
        initViews(settingsView);
        return settingsView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View rootView) {
        for (int i = 0; i < notifViewID.length; i++) {
            // Every id must be found in the layout, or setOnClickListener is called on null and
            // throws.
            rootView.findViewById(notifViewID[i]).setOnClickListener(viewClickListener);
        }
        for (int i = 0; i < notifSwitchID.length; i++) {
            SwitchCompat switchCompat = (SwitchCompat)rootView.findViewById(notifSwitchID[i]);
            // The listener is attached before loadAndSetStoredSettings sets the states, so any
            // setChecked that changes a switch fires it and writes the loaded value back to the
            // same key.
            switchCompat.setOnCheckedChangeListener(switchCheckedListener);
            switchesHashMap.put(notifSwitchID[i], switchCompat);
        }

        loadAndSetStoredSettings();
    }

    private void loadAndSetStoredSettings() {
        setSwitchFromLoadedSettings("PREFS_WIDGET_COMMON_USE_RP", switchesHashMap.get(R.id.widget_settings_switch_rp));
        setSwitchFromLoadedSettings("PREFS_WIDGET_COMMON_USE_EMAIL", switchesHashMap.get(R.id.widget_settings_switch_email));
        setSwitchFromLoadedSettings("PREFS_WIDGET_COMMON_USE_FRIENDS", switchesHashMap.get(R.id.widget_settings_switch_friends));
        setSwitchFromLoadedSettings("PREFS_WIDGET_COMMON_USE_INTERESTED", switchesHashMap.get(R.id.widget_settings_switch_interested));
        setSwitchFromLoadedSettings("PREFS_WIDGET_COMMON_USE_MEETIND", switchesHashMap.get(R.id.widget_settings_switch_meeting));
    }

    /**
     * A null key forces the switch on without reading preferences; otherwise the stored boolean
     * for the key decides the state.
     */
    private void setSwitchFromLoadedSettings(String preferencesText, SwitchCompat switchCompat) {
        if (preferencesText == null) {
            switchCompat.setChecked(true);
        } else if (WidgetPrefs.getWidetUseNotification(getActivity(), preferencesText)) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows a crouton with the given string inside the layout's root container; settingsView is
     * dereferenced, so onCreateView must have run first.
     */
    public void showErrorCrouton(int strResourceID, @NonNull Style style) {
        Crouton crouton = Util.makeCrouton(getActivity(), strResourceID, style, (ViewGroup)settingsView.findViewById(R.id.widget_settings_fragment_root));
        crouton.show();
    }
}
