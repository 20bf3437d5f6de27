/*
 * Click handler that flips the trip registration enabled preference and brings the screen and the
 * background service in line with the new value. It reads the stored flag, writes its negation,
 * sets the fragment's toggle switch to match, lets the fragment show or hide its trip section, and
 * finally starts or stops the TripRegistrationService singleton. Every lookup uses the clicked
 * layout's context.
 */
package app.settings.fragments;

import android.content.Context;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;
import app.util.singleton.SingletonHolder;
import app.trip.TripRegistrationService;

import nl.talririx.controllers.fragments.settings.advanced.general.SettingsTripRegistrationFragment;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class TripRegistrationToggleListener implements View.OnClickListener {
    public final SettingsNormalLayout layout;
    public final SettingsTripRegistrationFragment fragment;
    public TripRegistrationToggleListener(SettingsNormalLayout settingsNormalLayout, SettingsTripRegistrationFragment settingsTripRegistrationFragment) {
        this.layout = settingsNormalLayout;
        this.fragment = settingsTripRegistrationFragment;
    }

    @Override
    public final void onClick(View view) {
        PreferenceStore<Boolean> preferenceStore = PrefKeys.tripregistrationEnabled;
        Context context = this.layout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The new value is the negation of the stored one: a stored true gives enabled false, and
        // a stored false gives true.
        boolean enabled = preferenceStore.getValue(context) == false;
        PreferenceStore<Boolean> preferenceStore2 = PrefKeys.tripregistrationEnabled;
        Context context2 = this.layout.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        preferenceStore2.setValue(context2, enabled);
        ((SettingsNormalLayout) this.fragment.getCachedView(R.id.toggleTripRegistration)).getSwitch().setChecked(enabled);
        // The trip section's visibility follows the same new value that was just written to the
        // preference.
        SettingsTripRegistrationFragment.applyTripSectionVisibility(this.fragment, enabled);
        // Only one of start() and stop() runs per click; the early return keeps the stop call for
        // the disabled case.
        if (enabled) {
            SingletonHolder<TripRegistrationService> singletonHolder = TripRegistrationService.Companion;
            Context context3 = this.layout.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            singletonHolder.getInstance(context3).start();
            return;
        }
        SingletonHolder<TripRegistrationService> singletonHolder2 = TripRegistrationService.Companion;
        Context context4 = this.layout.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        singletonHolder2.getInstance(context4).stop();
    }
}
