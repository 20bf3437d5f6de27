package app.settings.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;
import nl.talririx.tripregistration.TripExportActivity;

public final class TripExportClickListener implements View.OnClickListener {
    public final SettingsTripRegistrationFragment fragment;

    public TripExportClickListener(SettingsTripRegistrationFragment settingsTripRegistrationFragment) {
        this.fragment = settingsTripRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        m.g_2[] pairArr = new m.g_2[0];
        FragmentActivity activity = this.fragment.getActivity();
        Intrinsics.a((Object)activity, "activity");
        p.d.a.a.a_2.b(activity, TripExportActivity.class, pairArr);
    }
}
