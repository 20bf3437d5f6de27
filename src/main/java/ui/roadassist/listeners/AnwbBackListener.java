/*
 * Click handler that forwards any click on its view to the held AnwbActivity's onBackPressed, so
 * the view acts like the back key.
 */
package ui.roadassist.listeners;

import android.view.View;

import nl.talririx.controllers.activities.roadassist.AnwbActivity;

public final class AnwbBackListener implements View.OnClickListener {

    public final AnwbActivity activity;

    public AnwbBackListener(AnwbActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        activity.onBackPressed();
    }
}
