/*
 * Confirm action of a dialog that sends the user to the system screen where this app can be
 * granted permission to draw over other apps.
 */
package app.settings.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dialog.confirm.ConfirmDialog;

public final class OverlayPermissionAction extends Lambda implements Function1 {
    public final FragmentActivity activity;
    public final OverlaySettingsFragment fragment;

    public OverlayPermissionAction(FragmentActivity fragmentActivity, OverlaySettingsFragment overlaySettingsFragment) {
        super(1);
        this.activity = fragmentActivity;
        this.fragment = overlaySettingsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // A null dialog fails the check and throws.
        if (((ConfirmDialog) obj) != null) {
            // That settings screen exists only from API 23, so on older versions confirming does
            // nothing. The package URI opens the screen for this app, and the result returns to
            // the fragment under request code 2244.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri parse = Uri.parse("package:" + this.activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, parse);
                this.fragment.startActivityForResult(intent, 2244, null);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
