/*
 * Shows one switch bound to the FCD preference and records analytics for the screen and for each
 * toggle. The switch is loaded from the stored value when the view is built. The screen event is
 * logged once the view exists.
 */
package app.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.misc.PrefKeys;
import app.ui.settings.SettingsBaseFragment;
import kotlin.jvm.internal.Intrinsics;

public class FcdSettingsFragment extends SettingsBaseFragment {

    public ScrollView scrollView2;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.setting_fcd, viewGroup, false);

        // hand the scroll view to the base fragment
        this.scrollView2 = (ScrollView) v.findViewById(com.facebook.R.id.scrollView);
        this.scrollView = this.scrollView2;

        SwitchCompat enableSwitch = (SwitchCompat) v.findViewById(R.id.enableFcdToggle);
        // The switch starts from the stored preference, so it matches the current setting before
        // the user does anything.
        enableSwitch.setChecked(PrefKeys.fcdEnabled.get(getActivity()));

        // Each change is saved through the switch's own context and then logged with the new state
        // as the "value" parameter, for example "false" when switched off.
        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefKeys.fcdEnabled.set(buttonView.getContext(), isChecked);
            Helpers.logEventWithParams("settings - action - toggle fcd", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(isChecked))});
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A null view fails the not-null parameter check and throws instead of logging.
        if (view != null) {
            Helpers.logEvent("settings - fcd - screen");
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.setting_fcd_list_title);
    }
}
