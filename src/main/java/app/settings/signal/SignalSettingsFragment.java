/*
 * Drives the settings page for one signal type, chosen by the integer mSettingScreen. Every method
 * passes that number to AppUtils.Helpers to look up the type's preference keys, stores and
 * analytics labels, and a null result means the type lacks that setting. onResume reads stored
 * values into the bound rows and hides rows whose setting is absent. The click handlers write a
 * preference, refresh the affected row and log an analytics event. The view fields are public and
 * are assigned from outside this class, so they must be bound before onResume or any handler runs.
 * The two static methods serve the per-type switch rows built for the muted-types list.
 */
package app.settings.signal;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.dialog.welrenix.MuteFlitspaalDialog;
import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import app.ui.settings.SettingsBaseFragment;

import nl.talririx.controllers.activities.settings.SettingsFlitspaalActivity_;
import nl.talririx.views.settings.SettingsNormalLayout;

public class SignalSettingsFragment extends SettingsBaseFragment {
    /**
     * Defaults to 11 when nothing else is assigned; it decides the title, which rows are visible
     * and every key that is looked up.
     */
    public int mSettingScreen = 11;

    public ScrollView scrollView3;
    public SettingsNormalLayout signalToggle;
    public LinearLayout hideOnSignalContainer;
    public SettingsNormalLayout when;
    public SettingsNormalLayout soundEffectStart;
    public SettingsNormalLayout soundEffectEnd;
    public SettingsNormalLayout soundEffectTooFast;
    public SettingsNormalLayout signalOnlyWhenTooFast;

    // Flitspalen specific menu
    public LinearLayout muteWelreNix;
    public SettingsNormalLayout passedSpeedCams;
    public SettingsNormalLayout muteWelreNixTypes;
    public SettingsNormalLayout overviewMutedSpeedCams;

    public LinearLayout muteTypesList;

    /**
     * Reads the stored enabled flag of this type's alert store, writes its negation and mirrors it
     * on the switch; types without an alert store ignore the click. Example: a stored false
     * becomes true, the dependent container is shown, and the toggle label is logged with value
     * "true".
     */
    public void toggleSignal(View view) {
        PreferenceStore store = AppUtils.Helpers.getAlertType(mSettingScreen);
        if (store != null) {
            boolean newSetting = !store.isEnabled(getContext());
            store.setEnabled(getContext(), newSetting);

            // update the switch to the new state
            signalToggle.getSwitch().setChecked(newSetting);
            // Shows the dependent options only while the signal is on; screen 16 overrides this
            // right after, so its container stays hidden in either state.
            hideOnSignalContainer.setVisibility(newSetting ? View.VISIBLE : View.GONE);
            // Ambulance alerts have a different description, so handle them individually
            if (mSettingScreen == 16) {
                hideOnSignalContainer.setVisibility(View.GONE);
                // update layout and text
                signalToggle.setDescription(getString(newSetting ? R.string.settings_rws_signal_on : R.string.settings_rws_signal_off));
            }

            // log the toggle if this signal has an analytics label
            if (AppUtils.Helpers.getToggleSignalLabel(mSettingScreen) != null) {
                // The flag is logged as the string "true" or "false", taken from the new value
                // rather than the old one.
                Helpers.logEventWithParams(AppUtils.Helpers.getToggleSignalLabel(mSettingScreen), new AnalyticsParam("value", String.valueOf(newSetting)));
            }
        }
    }

    public void openWhenSettings(View view) {
        // Hands the current screen number on together with the fixed value 26.
        openFragmentWithArgs(26, mSettingScreen);
    }

    public void openPassedSpeedCams(View view) {
        // The same activity also serves the muted overview with list type 2; only the listType
        // value tells the two lists apart.
        startActivity(SettingsFlitspaalActivity_.intent(getActivity()).listType(1).get(), null);
        Helpers.logEvent("settings - flitspalen - action - mute passed");
    }

    public void openMuteWelreNixTypes(View view) {
        // A new dialog is built on every click, so no dialog state carries over between clicks.
        MuteFlitspaalDialog muteFlitspaalDialog = new MuteFlitspaalDialog(getActivity());
        muteFlitspaalDialog.show();
        Helpers.logEvent("settings - flitspalen - action - mute types");
    }

    public void openMutedOverview(View view) {
        startActivity(SettingsFlitspaalActivity_.intent(getActivity()).listType(2).get(), null);
        Helpers.logEvent("settings - flitspalen - action - mute overview");
    }

    public void onSoundEffectStartClicked(View view) {
        // applySetting gets this type's start-sound key and a callback; the callback receives an
        // entry whose value is shown as the row's secondary text and whose key is logged.
        applySetting(AppUtils.Helpers.getSoundOption(mSettingScreen), entry -> {
            soundEffectStart.setSecondaryText(entry.getValue());
            boolean multipleSounds = AppUtils.Helpers.getSoundPreference(mSettingScreen) != null;
            // the analytics label depends on whether there are separate start and end sounds
            if (multipleSounds) {
                String pageLabel = null;
                switch (mSettingScreen) {
                    case 13:
                        pageLabel = "settings - jalvavo - action - audio start";
                        break;
                    case 14:
                        pageLabel = "settings - files - action - audio start";
                        break;
                }
                if (pageLabel != null) {
                    Helpers.logEventWithParams(pageLabel, new AnalyticsParam("value", entry.getKey()));
                }
            } else {
                if (AppUtils.Helpers.getSettingsAudioLabel(mSettingScreen) != null) {
                    Helpers.logEventWithParams(AppUtils.Helpers.getSettingsAudioLabel(mSettingScreen), new AnalyticsParam("value", entry.getKey()));
                }
            }
        });
    }

    public void onSoundEffectEndClicked(View view) {
        // This row is visible only when the type has an end-sound key, and a view that is gone
        // takes no clicks, so the key passed here comes from a screen that has one.
        applySetting(AppUtils.Helpers.getSoundPreference(mSettingScreen), entry -> {
            soundEffectEnd.setSecondaryText(entry.getValue());
            String pageLabel = null;
            // Uses the same two screens as the start handler, with end-sound labels; any other
            // screen logs nothing.
            switch (mSettingScreen) {
                case 13:
                    pageLabel = "settings - jalvavo - action - audio end";
                    break;
                case 14:
                    pageLabel = "settings - files - action - audio end";
                    break;
            }
            if (pageLabel != null) {
                Helpers.logEventWithParams(pageLabel, new AnalyticsParam("value", entry.getKey()));
            }
        });
    }

    public void onSoundEffectTooFastClicked(View view) {
        // Only the row text is updated; nothing is logged for the too-fast sound.
        applySetting(AppUtils.Helpers.getAlternateSound(mSettingScreen), entry -> soundEffectTooFast.setSecondaryText(entry.getValue()));
    }

    @Override
    public String getTitle() {
        // Screens missing from the switch get an empty title. onViewChanged repeats the same
        // mapping for the toggle text, so a new screen number needs an entry in both places.
        String title = "";
        // populate title based on type of signal
        switch (mSettingScreen) {
            case 11:
                title = getString(R.string.common_speed_traps);
                break;
            case 12:
                title = getString(R.string.common_speed_cams);
                break;
            case 13:
                title = getString(R.string.common_jalvavo);
                break;
            case 14:
                title = getString(R.string.common_traffic_jams);
                break;
            case 15:
                title = getString(R.string.common_incidents);
                break;
            case 16:
                title = getString(R.string.common_ambulances);
                break;
            case 17:
                title = getString(R.string.common_hotspots);
                break;
            case 29:
                title = getString(R.string.road_works);
                break;
            case 37:
                title = getString(R.string.railway_crossings);
                break;
            case 38:
                title = getString(R.string.bridge_openings);
                break;
            case 39:
                title = getString(R.string.slowing_down_traffic);
                break;
            case 40:
                title = getString(R.string.weefvak_rotterdam);
                break;
        }

        return title;
    }

    @Override
    public void onPause() {
        // cancel the host's pending item 5, if any, before pausing
        if (getDrawerLayout() != null && getDrawerLayout().isDrawerOpen(5)) {
            getDrawerLayout().closeDrawer(5);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // set checkbox based on the stored value
        PreferenceStore store = AppUtils.Helpers.getAlertType(mSettingScreen);
        if (store != null) {
            // The switch is set from the store on every resume, so a change made on another page
            // shows when the user returns.
            signalToggle.getSwitch().setChecked(store.isEnabled(getContext()));
            // The container is only ever hidden here, never shown; it becomes visible through
            // toggleSignal or keeps the visibility it was inflated with.
            if (!store.isEnabled(getContext()) || mSettingScreen == 16) {
                hideOnSignalContainer.setVisibility(View.GONE);
            }
        }
        // if this signal has no timing setting, we hide the 'when' layout
        if (AppUtils.Helpers.getSoundVolumeSetting(mSettingScreen) != null) {
            // The stored int is formatted with formatSeconds, the same formatter the timing page
            // uses for its option labels, so this row reads the same as the chosen option.
            when.setSecondaryText(AppUtils.Helpers.formatSeconds(getContext(), Prefs.getIntPrefFromContext(getContext(), AppUtils.Helpers.getSoundVolumeSetting(mSettingScreen))));
        } else {
            when.setVisibility(View.GONE);
        }

        if (AppUtils.Helpers.getSoundOption(mSettingScreen) != null) {
            // A non-null end-sound key means the type has separate start and end sounds, and the
            // start row's label switches to the start-sound text.
            boolean multiSound = (AppUtils.Helpers.getSoundPreference(mSettingScreen) != null);
            soundEffectStart.setPrimaryText(getString(
                    multiSound ? R.string.screen_settings_sound_start : R.string.screen_settings_signal_soundeffect));
            // set the selected sound effect for start sound
            String code = Prefs.getStringPref(getActivity(), AppUtils.Helpers.getSoundOption(mSettingScreen));
            // getParams turns the stored sound code into the text shown under the row.
            soundEffectStart.setSecondaryText(getParams().get(code));

            if (!multiSound) {
                soundEffectEnd.setVisibility(View.GONE);
            } else {
                // set the selected sound effect for end sound
                String endCode = Prefs.getStringPref(getActivity(), AppUtils.Helpers.getSoundPreference(mSettingScreen));
                soundEffectEnd.setSecondaryText(getParams().get(endCode));
            }
        } else {
            // remove sound related layouts if no setting exists
            soundEffectStart.setVisibility(View.GONE);
            soundEffectEnd.setVisibility(View.GONE);
        }

        // alternate sound or sound too fast layout
        if (AppUtils.Helpers.getAlternateSound(mSettingScreen) != null) {
            soundEffectTooFast.setVisibility(View.VISIBLE);
            // Works like the start row, but reads its code from the alternate-sound key.
            String tooFastCode = Prefs.getStringPref(getActivity(), AppUtils.Helpers.getAlternateSound(mSettingScreen));
            soundEffectTooFast.setSecondaryText(getParams().get(tooFastCode));
        } else {
            soundEffectTooFast.setVisibility(View.GONE);
        }

        // specific setup for speedcams
        if (mSettingScreen == 12) {
            // Only screen 12 shows the muted-types section; other screens keep the visibility the
            // layout gives it.
            muteWelreNix.setVisibility(View.VISIBLE);
        }

        // specific setup for ambulances
        if (mSettingScreen == 16) {
            // Reads the switch that was set above rather than the store, so this must stay after
            // the switch update.
            signalToggle.setDescription(getString(signalToggle.getSwitch().isChecked() ? R.string.settings_rws_signal_on : R.string.settings_rws_signal_off));
        }
    }

    public void toggleSettingPref(KeyedValue<Boolean> key, View view) {
        // Writes the negation of the stored flag and shows it on the signalOnlyWhenTooFast switch,
        // whatever key is passed. Example: a stored true becomes false and the switch is
        // unchecked.
        boolean enabled = Prefs.getBooleanPref(getContext(), key);
        Prefs.setBooleanPref(getContext(), key, !enabled);
        signalOnlyWhenTooFast.getSwitch().setChecked(!enabled);
    }

    /**
     * Called when a type switch changes, including changes made through toggleMutedWelreNix, so
     * the store is written again with the same value.
     */
    public static void onIncidentToggled(Map.Entry<Integer, PreferenceStore<Boolean>> entry, CompoundButton buttonView, boolean isChecked) {
        // The store is written first, then the analytics event is sent. Stores are matched by
        // identity against the shared NavigationPreferences instances, so any store other than
        // these five is saved but not logged.
        entry.getValue().setEnabled(buttonView.getContext(), isChecked);
        // event based on incident
        String incidentType = null;
        if (entry.getValue() == NavigationPreferences.citsLaneClosedEnabled) {
            incidentType = "laneClosures";
        } else if (entry.getValue() == NavigationPreferences.bumpyRoadSignal) {
            incidentType = "badRoadConditions";
        } else if (entry.getValue() == NavigationPreferences.stationaryVehicleSignal) {
            incidentType = "stationaryVehicle";
        } else if (entry.getValue() == NavigationPreferences.roadClosuresSignal) {
            incidentType = "talsaLor";
        } else if (entry.getValue() == NavigationPreferences.otherIncidentSignal) {
            incidentType = "other";
        }

        if (incidentType != null) {
            Helpers.logEventWithParams("settings - incidenten - toggle", new AnalyticsParam("incident", incidentType));
        }
    }

    public static void toggleMutedWelreNix(Map.Entry<Integer, PreferenceStore<Boolean>> entry, SettingsNormalLayout layout, View v) {
        // The switch is flipped before the store is written, so the switch's change listener runs
        // onIncidentToggled first, which also logs the incident toggle.
        boolean isMuted = entry.getValue().isEnabled(v.getContext());
        layout.getSwitch().setChecked(!isMuted);
        entry.getValue().setEnabled(v.getContext(), !isMuted);
    }
}
