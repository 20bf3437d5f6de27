/*
 * Closes the screen on any click of its view by calling the activity's closeScreen.
 */
package ui.myapps;

import android.view.View;

import nl.talririx.controllers.activities.myapps.MyAppsActivity_;

public class MyAppsClickListener implements View.OnClickListener {
    public final MyAppsActivity_ activity;

    public MyAppsClickListener(MyAppsActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        this.activity.closeScreen();
    }
}
