/*
 * Runnable that saves its stored index as the default trip goal preference, using the fragment's
 * context when it runs.
 */
package app.settings.fragments;

import android.content.Context;

import app.misc.PrefKeys;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;

public final class TripRegistrationClickTask implements Runnable {
    public final SettingsTripRegistrationFragment fragment;
    public final int index;

    public TripRegistrationClickTask(SettingsTripRegistrationFragment settingsTripRegistrationFragment, int i) {
        this.fragment = settingsTripRegistrationFragment;
        this.index = i;
    }

    @Override
    public final void run() {
        Context context = this.fragment.getContext();
        // getContext() is null while the fragment is not attached; then the chosen index is not
        // saved.
        if (context != null) {
            PrefKeys.tripregistrationDefaultTripgoal.setValue(context, this.index);
        }
    }
}
