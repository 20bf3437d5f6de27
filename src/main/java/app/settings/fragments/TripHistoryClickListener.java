/*
 * Opens the trip registration history screen when the view it is attached to is clicked. It starts
 * TripRegistrationHistoryActivity from the fragment's activity and passes no extras.
 */
package app.settings.fragments;

import android.view.View;

import kotlin.Pair;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;
import nl.talririx.tripregistration.TripRegistrationHistoryActivity;

import org.jetbrains.anko.internals.AnkoInternals;

public final class TripHistoryClickListener implements View.OnClickListener {
    public final SettingsTripRegistrationFragment fragment;

    public TripHistoryClickListener(SettingsTripRegistrationFragment settingsTripRegistrationFragment) {
        this.fragment = settingsTripRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        AnkoInternals.internalStartActivity(this.fragment.getActivity(), TripRegistrationHistoryActivity.class, new Pair[0]);
    }
}
