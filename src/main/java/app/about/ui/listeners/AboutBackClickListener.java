/*
 * Click handler that turns any click on its view into the about activity's back handling, so the
 * button acts like the system back key.
 */
package app.about.ui.listeners;

import android.view.View;

import nl.talririx.controllers.activities.about.AboutActivity;

public final class AboutBackClickListener implements View.OnClickListener {
    public final AboutActivity activity;


    public AboutBackClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
