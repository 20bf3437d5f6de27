/*
 * Settings screen with one switch for the social media blocker. Every change goes through
 * setBlockingEnabled, which forces the value to false unless this app's notification listener is
 * both enabled in system settings and connected. It then stores and logs the value, sets the
 * switch without re-triggering its listener, and sends command 1 or 2. When access is missing, a
 * ConfirmDialog can open the listener settings with request code 9001. onActivityResult then
 * enables blocking or shows an error.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.dialog.confirm.ConfirmDialog;
import app.dialog.listeners.InformationDialog;
import app.reports.model.AnalyticsParam;
import app.misc.Prefs;

import nl.talririx.services.socialmediablocker.SocialMediaBlockerService;
import nl.talririx.views.settings.SettingsNormalLayout;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class SocialMediaBlockerFragment extends SettingsBaseFragment {
    /**
     * Maps a view id to its found view; it is filled lazily and cleared in onDestroyView so views
     * from a destroyed hierarchy aren't returned.
     */
    public HashMap _$_findViewCache;

    @Override
    public void clearCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so ids that weren't found are looked up again on the
        // next call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        if (view == null) {
            // Without a view hierarchy, null is returned and nothing is cached.
            return null;
        }
        view = view.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public String getTitle() {
        return getString(R.string.screen_settings_advanced_social_media_blocker);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_settings_social_media_blocker, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.socialMediaBlockerSwitch)).setOnClickListener(new SocialMediaSwitchClickListener(this));
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.socialMediaBlockerSwitch)).getSwitch().setOnCheckedChangeListener(new SocialMediaSwitchCheckListener(this));
        // Runs only when the stored preference is true. Because setBlockingEnabled checks access
        // again, revoked access turns the stored value false and shows the permission dialog.
        if (GeneratedOutlineSupport.booleanPref(getContext(), Prefs.blockSocialMedia, "AppPreferences.getBoolea\u2026ences.BLOCK_SOCIAL_MEDIA)")) {
            setBlockingEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returning from the notification listener settings screen
        if (requestCode == 9001) {
            if (isNotificationAccessGranted()) {
                setBlockingEnabled(true);
            } else {
                Context context = getContext();
                if (context != null) {
                    new InformationDialog(context, R.string.common_oops, R.string.settings_social_media_blocker_error, null,
                            null, 24).show();
                }
            }
        }
    }

    /**
     * Static bridge that SocialMediaSwitchCheckListener calls.
     */
    public static final void updateBlockingSwitch(SocialMediaBlockerFragment fragment, boolean enabled) {
        fragment.setBlockingEnabled(enabled);
    }

    public final void setBlockingEnabled(boolean enabled) {
        // Example: a request for true without access becomes false, and a request for false stays
        // false.
        enabled = isNotificationAccessGranted() && enabled;
        Prefs.setBooleanPref(getContext(), Prefs.blockSocialMedia, Boolean.valueOf(enabled));
        // The switch listener is removed before setChecked and reattached after it, so setting the
        // switch here doesn't call back into this method.
        AppUtils.Helpers.logEventWithParams("setting - social media blocker - toggle", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(enabled))});
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.socialMediaBlockerSwitch)).getSwitch().setOnCheckedChangeListener(null);
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.socialMediaBlockerSwitch)).getSwitch().setChecked(enabled);
        ((SettingsNormalLayout) _$_findCachedViewById(R.id.socialMediaBlockerSwitch)).getSwitch().setOnCheckedChangeListener(new SocialMediaSwitchCheckListener(this));
        if (enabled) {
            AppUtils.Helpers.sendCommand(getContext(), 1);
        } else {
            AppUtils.Helpers.sendCommand(getContext(), 2);
        }
        // The dialog appears whenever access is missing, including when the user has just turned
        // the switch off.
        if (!isNotificationAccessGranted()) {
            Context context = getContext();
            if (context != null) {
                String title = context.getString(R.string.social_media_block_setting_permission);
                String explanation = context.getString(R.string.social_media_block_setting_permission_explanation);
                String confirmLabel = context.getString(R.string.social_media_block_setting_confirm_permission);
                String dismissLabel = context.getString(R.string.social_media_block_setting_dismiss_permission);
                PermissionDialogCallback callback = new PermissionDialogCallback(this);
                new ConfirmDialog(context, title, explanation, false, confirmLabel, dismissLabel, callback, null, 128).show();
            }
        }
    }

    public final void openNotificationListenerSettings() {
        // The result returns to onActivityResult with code 9001.
        startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 9001);
    }

    /**
     * Calls getActivity() without a null check, so it needs the fragment to be attached.
     */
    public final boolean isNotificationAccessGranted() {
        Activity activity = getActivity();
        String enabledListeners = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        String packageName = activity.getPackageName();
        // enabled_notification_listeners lists enabled listener component names; the check looks
        // for this package joined with the blocker service class name.
        boolean listenerEnabled = enabledListeners != null && enabledListeners.contains(packageName + "/nl.talririx.services.socialmediablocker.SocialMediaBlockerService");
        boolean isListenerConnected = SocialMediaBlockerService.isListenerConnected();
        // Both conditions are required: the listener must be enabled in settings and also
        // currently connected.
        if (!(listenerEnabled && isListenerConnected)) {
            return false;
        }
        return true;
    }

    public static final void requestNotificationAccess(SocialMediaBlockerFragment fragment) {
        fragment.openNotificationListenerSettings();
    }

    /**
     * setChecked fires the attached check listener, so this path also ends in setBlockingEnabled.
     */
    public static final void setSwitchChecked(SocialMediaBlockerFragment fragment, boolean checked) {
        ((SettingsNormalLayout) fragment._$_findCachedViewById(R.id.socialMediaBlockerSwitch)).getSwitch().setChecked(checked);
    }
}
