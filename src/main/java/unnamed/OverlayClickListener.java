/*
 * Applies overlay settings from clicks in an OverlaySettingsFragment through its
 * applyOverlayPreference helper. Modes 0 and 1 store false and true in the showOverlayHorizontal
 * preference, and mode 2 toggles the showOverlay preference. Turning the overlay on first asks for
 * the draw-over-other-apps permission when overlays are supported and that permission is missing;
 * in that case nothing is stored on this click.
 */
package unnamed;

import android.provider.Settings;
import android.view.View;

import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.settings.fragments.OverlaySettingsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Simple {@link android.view.View.OnClickListener} handling clicks on toggles in the {@link OverlaySettingsFragment}.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    boolean show;
                    // The desired state is the inverse of the stored preference: stored false
                    // makes show true.
                    show = !Prefs.getBooleanPref(((OverlaySettingsFragment) this.target).getContext(), Prefs.showOverlay);
                    // Only enabling is gated by the permission. Turning the overlay off, or
                    // enabling where overlaySupported is false or the permission is already
                    // granted, goes straight to storing the value.
                    if (show && OverlaySettingsFragment.overlaySupported((OverlaySettingsFragment) this.target) && !Settings.canDrawOverlays(((OverlaySettingsFragment) this.target).getActivity())) {
                        OverlaySettingsFragment.showOverlayPermissionDialog((OverlaySettingsFragment) this.target);
                    } else {
                        OverlaySettingsFragment overlaySettingsFragment = (OverlaySettingsFragment) this.target;
                        KeyedValue<Boolean> keyedValue = Prefs.showOverlay;
                        Intrinsics.checkNotNullExpressionValue(keyedValue, "AppPreferences.START_OVERLAY");
                        OverlaySettingsFragment.applyOverlayPreference(overlaySettingsFragment, show, keyedValue);
                    }
                    // Logged with the requested value even when the permission dialog was shown
                    // instead of applying it.
                    AppUtils.Helpers.logEventWithParams("overlay - ingeschakeld", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(show))});
                    return;
                }
                throw null;
            }
            OverlaySettingsFragment overlaySettingsFragment2 = (OverlaySettingsFragment) this.target;
            KeyedValue<Boolean> keyedValue2 = Prefs.showOverlayHorizontal;
            Intrinsics.checkNotNullExpressionValue(keyedValue2, "AppPreferences.START_OVERLAY_HORIZONTAL");
            OverlaySettingsFragment.applyOverlayPreference(overlaySettingsFragment2, true, keyedValue2);
            return;
        }
        // Mode 0 stores false for the horizontal preference, the counterpart of mode 1, which
        // stores true.
        OverlaySettingsFragment overlaySettingsFragment3 = (OverlaySettingsFragment) this.target;
        KeyedValue<Boolean> keyedValue3 = Prefs.showOverlayHorizontal;
        Intrinsics.checkNotNullExpressionValue(keyedValue3, "AppPreferences.START_OVERLAY_HORIZONTAL");
        OverlaySettingsFragment.applyOverlayPreference(overlaySettingsFragment3, false, keyedValue3);
    }

    public OverlayClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
