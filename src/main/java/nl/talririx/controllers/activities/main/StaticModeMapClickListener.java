/*
 * Handles taps on the map tab. If the static mode preference is set, it asks for confirmation
 * through a ConfirmDialog whose yes callback is StaticModeMapConfirmListener. Otherwise it shows
 * the map fragment at once.
 */
package nl.talririx.controllers.activities.main;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.functions.Function1;

import app.dialog.confirm.ConfirmDialog;
import app.misc.PrefKeys;

public final class StaticModeMapClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (PrefKeys.staticMode.get(activity)) {
            (new ConfirmDialog(activity, activity.getString(R.string.settings_static_mode), activity.getString(R.string.static_mode_map_dialog_text), false, activity.getString(R.string.action_yes), activity.getString(R.string.action_no), new StaticModeMapConfirmListener(this), (Function1)null, 128)).show();
        } else {
            activity.setCurrentTab(activity.mapFragment);
        }

    }

    public StaticModeMapClickListener(MainDrawerActivity activity) {
        this.activity = activity;
    }

    public final MainDrawerActivity activity;
}
