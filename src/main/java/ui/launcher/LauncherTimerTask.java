/*
 * When its Timer fires, this task runs on the Timer's own thread and passes the launcher activity
 * to routeIntent.
 */
package ui.launcher;

import java.util.TimerTask;

import nl.talririx.controllers.activities.launcher.LauncherActivity;

public class LauncherTimerTask extends TimerTask {
    public final LauncherActivity activity;

    public LauncherTimerTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LauncherActivity.routeIntent(activity);
    }

}
