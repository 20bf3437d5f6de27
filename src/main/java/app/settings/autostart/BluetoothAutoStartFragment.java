/*
 * Shows and edits the settings for starting on a Bluetooth connection: which paired devices are
 * linked, whether auto start and auto close are on, background or foreground start, and an
 * active-service switch. onViewCreated loads every control from Prefs and then attaches
 * AutoStartSettingsListener instances, each built with its own index and this fragment.
 * refreshLinkedDevices reads the linked devices from PrefKeys.bluetoothPairs. It rewrites the
 * summary line and collapses or expands the options container to match. Views are fetched through
 * findCachedView, whose cache is emptied in onDestroyView and clearCache. The devices dialog
 * opened by BluetoothLinkClickListener is stored in dialog and cancelled in onStop.
 */
package app.settings.autostart;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;
import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.AppUtils;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import nl.talririx.controllers.dialogs.bluetooth.BluetoothDeviceToggleView;
import nl.talririx.views.nightmode.NightmodeScrollView;

import unnamed.AutoStartSettingsListener;

public final class BluetoothAutoStartFragment extends SettingsBaseFragment implements BluetoothDeviceToggleView.ToggleListener {

    /**
     * The devices dialog currently open, if any; BluetoothLinkClickListener replaces it and onStop
     * cancels it.
     */
    public Dialog dialog;
    /**
     * Maps a view id to the view found for it under the current root; created lazily by
     * findCachedView.
     */
    public HashMap viewCache;

    /**
     * Static accessors through which BluetoothLinkClickListener reads and replaces the dialog.
     */
    public static final Dialog getDialogOf(BluetoothAutoStartFragment fragment) {
        return fragment.dialog;
    }

    public static final void setDialogOf(BluetoothAutoStartFragment fragment, Dialog dialog) {
        fragment.dialog = dialog;
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.start_on_bluetooth_connection);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.start_on_bluetooth_connection)");
        return title;
    }

    /**
     * Needs a Context to read preferences; with no context attached nothing is updated.
     */
    public final void refreshLinkedDevices() {
        TextView currentTextView;
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            Map<String, String> map = AppUtils.jsonToMap(PrefKeys.bluetoothPairs.get(context));
            // Stays 0 (collapsed) unless devices are linked, in which case it becomes
            // WRAP_CONTENT.
            int containerHeight = 0;
            StringBuilder sb = new StringBuilder();
            Intrinsics.checkExpressionValueIsNotNull(map, "pickedBtDevicesMap");
            // Builds a quoted, comma-separated list of device names: values "Car" and "Kit" give
            // "'Car','Kit',".
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                sb.append("'");
                sb.append(value);
                sb.append("',");
            }
            // Drops the trailing comma, so the example becomes "'Car','Kit'", which fills the
            // placeholder of setting_linked_devices.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                TextView textView = (TextView) findCachedView(R.id.linkedBluetoothDevicesDescription);
                textView.setText(getString(R.string.setting_linked_devices, sb.toString()));
                currentTextView = textView;
                currentTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // With no linked devices the text is cleared but the view keeps a fixed height of
                // 16 dp, converted to pixels with the display metrics.
                TextView textView2 = (TextView) findCachedView(R.id.linkedBluetoothDevicesDescription);
                textView2.setText("");
                ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
                Resources resources = textView2.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.getDisplayMetrics());
                currentTextView = textView2;
            }
            currentTextView.requestLayout();
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.autoStartAndCloseContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "autoStartAndCloseContainer");
            LinearLayout linearLayout3 = linearLayout2;
            // Same as !map.isEmpty(): the start and close options are only shown while at least
            // one device is linked.
            if (map.isEmpty() ^ true) {
                containerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            linearLayout3.getLayoutParams().height = containerHeight;
            ((LinearLayout) findCachedView(R.id.autoStartAndCloseContainer)).requestLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Intrinsics.checkParameterIsNotNull throws when given null, so a null inflater ends in an
        // exception instead of a null view.
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.setting_autostart_bluetooth, viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Emptying the cache keeps views of the destroyed hierarchy from being returned once a new
        // view is created.
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStop() {
        // Cancels the devices dialog so it does not stay on screen after the fragment stops.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // Runs first because the lookups below depend on it, and the linked-devices state is
            // shown before the switches.
            scrollView = (NightmodeScrollView) findCachedView(com.facebook.R.id.scrollView);
            refreshLinkedDevices();
            TextView textView = (TextView) findCachedView(R.id.autostartDescription);
            Intrinsics.checkExpressionValueIsNotNull(textView, "autostartDescription");
            TextView textView2 = (TextView) findCachedView(R.id.autostartDescription);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "autostartDescription");
            CharSequence text = textView2.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "autostartDescription.text");
            // Every "%s" in the layout's description text is replaced with the app name.
            Regex regex = new Regex("%s");
            String string = getString(com.garvevo.mobilesdk.R.string.app_name);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.app_name)");
            textView.setText(regex.replace(text, string));
            ((Button) findCachedView(R.id.linkBluetoothDevicesButton)).setOnClickListener(new BluetoothLinkClickListener(this));
            // Each control gets its stored value before its listener is attached, so the initial
            // setChecked calls do not fire the listeners.
            SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.toggleAutoStart);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "toggleAutoStart");
            Boolean autoStartEnabled = Prefs.getBooleanPref(getActivity(), Prefs.autoStartBluetooth);
            Intrinsics.checkExpressionValueIsNotNull(autoStartEnabled, "AppPreferences.getBoolea\u2026APP_AUTO_START_BLUETOOTH)");
            switchCompat.setChecked(autoStartEnabled.booleanValue());
            ((SwitchCompat) findCachedView(R.id.toggleAutoStart)).setOnCheckedChangeListener(new AutoStartSettingsListener(0, this));
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.autoStartBehaviourContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "autoStartBehaviourContainer");
            SwitchCompat switchCompat2 = (SwitchCompat) findCachedView(R.id.toggleAutoStart);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat2, "toggleAutoStart");
            // The behaviour options are dimmed to 25% opacity while auto start is off and fully
            // opaque when it is on.
            linearLayout.setAlpha(switchCompat2.isChecked() ? 1.0f : 0.25f);
            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) findCachedView(R.id.autoStartInBackground);
            Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton, "autoStartInBackground");
            SwitchCompat switchCompat3 = (SwitchCompat) findCachedView(R.id.toggleAutoStart);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat3, "toggleAutoStart");
            // Both radio buttons are enabled only while the auto-start switch is checked.
            appCompatRadioButton.setEnabled(switchCompat3.isChecked());
            AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) findCachedView(R.id.autoStartInForeground);
            Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton2, "autoStartInForeground");
            SwitchCompat switchCompat4 = (SwitchCompat) findCachedView(R.id.toggleAutoStart);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat4, "toggleAutoStart");
            appCompatRadioButton2.setEnabled(switchCompat4.isChecked());
            SwitchCompat switchCompat5 = (SwitchCompat) findCachedView(R.id.toggleAutoClose);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat5, "toggleAutoClose");
            Boolean autoCloseEnabled = Prefs.getBooleanPref(getActivity(), Prefs.autoCloseBluetooth);
            Intrinsics.checkExpressionValueIsNotNull(autoCloseEnabled, "AppPreferences.getBoolea\u2026APP_AUTO_CLOSE_BLUETOOTH)");
            switchCompat5.setChecked(autoCloseEnabled.booleanValue());
            ((SwitchCompat) findCachedView(R.id.toggleAutoClose)).setOnCheckedChangeListener(new AutoStartSettingsListener(1, this));
            // One stored flag drives both radio buttons: true checks background and unchecks
            // foreground, false does the opposite, so exactly one starts checked.
            Boolean startInBackground = Prefs.getBooleanPref(getActivity(), Prefs.bluetoothAutostartBackground);
            AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) findCachedView(R.id.autoStartInBackground);
            Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton3, "autoStartInBackground");
            Intrinsics.checkExpressionValueIsNotNull(startInBackground, "autoStartInBg");
            appCompatRadioButton3.setChecked(startInBackground.booleanValue());
            AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) findCachedView(R.id.autoStartInForeground);
            Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton4, "autoStartInForeground");
            appCompatRadioButton4.setChecked(!startInBackground.booleanValue());
            ((AppCompatRadioButton) findCachedView(R.id.autoStartInBackground)).setOnCheckedChangeListener(new AutoStartSettingsListener(2, this));
            ((AppCompatRadioButton) findCachedView(R.id.autoStartInForeground)).setOnCheckedChangeListener(new AutoStartSettingsListener(3, this));
            // The active-service switch is loaded and wired the same way, using index 4.
            SwitchCompat switchCompat6 = (SwitchCompat) findCachedView(R.id.toggleActiveService);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat6, "toggleActiveService");
            Boolean activeServiceEnabled = Prefs.getBooleanPref(getActivity(), Prefs.bluetoothAutostartActiveService);
            Intrinsics.checkExpressionValueIsNotNull(activeServiceEnabled, "AppPreferences.getBoolea\u2026AUTOSTART_ACTIVE_SERVICE)");
            switchCompat6.setChecked(activeServiceEnabled.booleanValue());
            ((CompoundButton) findCachedView(R.id.toggleActiveService)).setOnCheckedChangeListener(new AutoStartSettingsListener(4, this));
            app.config.contract.AppUtils.Helpers.logEvent("settings - auto start - screen");
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                // Collapses the start and close container when no devices are linked, as
                // refreshLinkedDevices also does.
                if (AppUtils.jsonToMap(PrefKeys.bluetoothPairs.get(context)).isEmpty()) {
                    LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.autoStartAndCloseContainer);
                    linearLayout2.getLayoutParams().height = 0;
                    linearLayout2.requestLayout();
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        throw null;
    }

    @Override
    public void clearCache() {
        // Lets callers drop the cached views; the next lookup searches the current root again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up under the fragment's root once and keeps it by id.
    public View findCachedView(int id) {
        // The cache is only created on first use, so it can be null before the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A miss searches the fragment's root view; a null result is cached too but is looked up
        // again on the next call since get returns null.
        if (view == null) {
            View root = getView();
            // Without a root view (before onCreateView or after the view is destroyed) the lookup
            // returns null and caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
