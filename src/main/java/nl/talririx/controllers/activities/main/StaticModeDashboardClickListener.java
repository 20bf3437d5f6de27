/*
 * Handles taps on the dashboard tab. When the static mode preference is off, it switches straight
 * to the dashboard fragment. When it is on, it only shows a yes/no confirmation, and the switch
 * happens in StaticModeDashboardConfirmListener if the user agrees. Declining leaves the current
 * tab and static mode unchanged.
 */
package nl.talririx.controllers.activities.main;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.functions.Function1;

import app.dialog.confirm.ConfirmDialog;
import app.misc.PrefKeys;

public final class StaticModeDashboardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (PrefKeys.staticMode.get(this.activity)) {
            (new ConfirmDialog(this.activity, this.activity.getString(R.string.settings_static_mode), this.activity.getString(R.string.static_mode_dashboard_dialog_text), false, this.activity.getString(R.string.action_yes), this.activity.getString(R.string.action_no), new StaticModeDashboardConfirmListener(this), (Function1)null, 128)).show();
        } else {
            activity.setCurrentTab(activity.dashboardFragment);
        }

    }

    public StaticModeDashboardClickListener(MainDrawerActivity activity) {
        this.activity = activity;
    }

    public final MainDrawerActivity activity;
}
