/*
 * Click handler that opens the trip export screen from the trip registration settings fragment,
 * starting TripExportActivity through Anko's start helper with no intent extras.
 */
package app.settings.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;
import nl.talririx.tripregistration.TripExportActivity;
import kotlin.Pair;

public final class TripExportClickListener implements View.OnClickListener {
    public final SettingsTripRegistrationFragment fragment;

    public TripExportClickListener(SettingsTripRegistrationFragment settingsTripRegistrationFragment) {
        this.fragment = settingsTripRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        // An empty Pair array means the started intent carries no extras.
        Pair[] pairArr = new Pair[0];
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity() returns null once the fragment is detached; this Kotlin check then throws
        // instead of starting the activity.
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, TripExportActivity.class, pairArr);
    }
}
