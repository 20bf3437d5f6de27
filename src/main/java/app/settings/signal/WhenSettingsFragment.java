/*
 * Offers a choice of warning times for one signal type. onResume picks the allowed seconds for the
 * screen number and turns each into a labelled action. The action stores the choice, returns to
 * the previous page and logs the choice. The options and the currently stored value are then
 * handed to the seconds view. Screens without a time list or without a timing key show no options.
 */
package app.settings.signal;

import android.widget.ScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;

import nl.talririx.views.settings.SettingsMultiCheckLayout;

public class WhenSettingsFragment extends SettingsBaseFragment {
    public int mSettingScreen;

    public ScrollView scrollView4;

    public SettingsMultiCheckLayout seconds;

    @Override
    public String getTitle() {
        return getString(R.string.when);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any screen not listed keeps times null, so no options are shown.
        int[] times = null;
        switch (mSettingScreen) {
            // corresponds with the settings screen we're on, not the signal that's being checked
            case 11: // speedtraps
            case 29: // road works
                times = new int[]{10, 20, 30};
                break;
            case 12: // welrenix
                times = new int[]{10, 20};
                break;
            case 13: // trajectcontrole
            case 17: // hotspot
                times = new int[]{10, 20};
                break;
            case 14: // traffic jam
                times = new int[]{0, 30, 60};
                break;
        }

        if (times != null) {
            if (AppUtils.Helpers.getSoundVolumeSetting(mSettingScreen) != null) {
                // map each time label to the action that stores that time
                Map<String, Runnable> params = new LinkedHashMap<>();
                // currentTime is formatted the same way as the option keys, so a stored value from
                // the list yields an equal label.
                String currentTime = AppUtils.Helpers.formatSeconds(getContext(), Prefs.getIntPrefFromContext(getContext(), AppUtils.Helpers.getSoundVolumeSetting(mSettingScreen)));

                // Example: screen 14 gives labels for 0, 30 and 60 in that order, because
                // LinkedHashMap keeps insertion order. Picking 30 stores 30, goes back and logs
                // "30s".
                for (int time : times) {
                    String key = AppUtils.Helpers.formatSeconds(getContext(), time);
                    params.put(key, () -> {
                        // The enhanced-for variable is fresh on each pass, so each action keeps
                        // its own time.
                        Prefs.setIntPref(getContext(), AppUtils.Helpers.getSoundVolumeSetting(mSettingScreen), time);
                        getActivity().onBackPressed();
                        if (AppUtils.Helpers.getScreenAction(mSettingScreen) != null) {
                            Helpers.logEventWithParams(AppUtils.Helpers.getScreenAction(mSettingScreen), new AnalyticsParam("value", time + "s"));
                        }
                    });
                }

                seconds.populate(params, currentTime);
            }
        }
    }
}
