/*
 * Flips one of three navigation preferences when its setting row is clicked: directions for kind
 * 0, guidance for kind 1, notifications for kind 2. Each case reads the stored flag through the
 * stored context and writes back its negation. It then sends an analytics event whose toggle
 * parameter is the new value as text. Last, it has the settings fragment refresh using the clicked
 * view's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.misc.PrefKeys;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.settings.navigation.NavigationSettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements View.OnClickListener {
    /**
     * Used to read and write the preference. The refresh instead uses the clicked view's own
     * context.
     */
    public final Object context;
    public final Object presenter;
    public final int kind;

    public SettingsToggleListener(int kind, Object presenter, Object context) {
        this.kind = kind;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // XOR with true negates the flag: a stored true becomes false, and a stored false
                // becomes true.
                boolean directionsEnabled = true ^ PrefKeys.enableNavigationDirections.isEnabled((Context) this.context);
                PrefKeys.enableNavigationDirections.setEnabled((Context) this.context, directionsEnabled);
                // String.valueOf gives "true" or "false", matching the value just saved.
                AppUtils.Helpers.logEventWithParams("settings - navigation - navigation instructions", new AnalyticsParam[]{new AnalyticsParam("toggle", String.valueOf(directionsEnabled))});
                NavigationSettingsFragment navigationSettingsFragment = (NavigationSettingsFragment) this.presenter;
                // A null view throws here, after the preference has already been changed and the
                // event logged.
                Intrinsics.checkNotNullParameter(view, "it");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                NavigationSettingsFragment.refreshSettings(navigationSettingsFragment, context);
                return;
            case 1:
                // Same flip for guidance. The event text differs from the other cases, so each
                // switch is tracked separately.
                boolean guidanceEnabled = true ^ PrefKeys.enableNavigationGuidance.isEnabled((Context) this.context);
                PrefKeys.enableNavigationGuidance.setEnabled((Context) this.context, guidanceEnabled);
                AppUtils.Helpers.logEventWithParams("settings - navigation - instructions - toggle", new AnalyticsParam[]{new AnalyticsParam("toggle", String.valueOf(guidanceEnabled))});
                NavigationSettingsFragment navigationSettingsFragment2 = (NavigationSettingsFragment) this.presenter;
                Intrinsics.checkNotNullParameter(view, "it");
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "it.context");
                NavigationSettingsFragment.refreshSettings(navigationSettingsFragment2, context2);
                return;
            case 2:
                // The ! negation gives the same result as the XOR in the other two cases.
                boolean notificationsEnabled = !PrefKeys.enableNavigationNotifications.isEnabled((Context) this.context);
                PrefKeys.enableNavigationNotifications.setEnabled((Context) this.context, notificationsEnabled);
                AppUtils.Helpers.logEventWithParams("settings - navigation - notifications - toggle", new AnalyticsParam[]{new AnalyticsParam("toggle", String.valueOf(notificationsEnabled))});
                NavigationSettingsFragment navigationSettingsFragment3 = (NavigationSettingsFragment) this.presenter;
                Intrinsics.checkNotNullParameter(view, "it");
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "it.context");
                NavigationSettingsFragment.refreshSettings(navigationSettingsFragment3, context3);
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
