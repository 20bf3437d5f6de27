/*
 * Runnable that calls SettingsFlitspaalActivity_'s static refreshOverlay for the held activity
 * each time it runs, so the refresh can be scheduled as a task.
 */
package ui.settings.listeners;

import nl.talririx.controllers.activities.settings.SettingsFlitspaalActivity_;

public class SettingsFlitspaalRunnable implements Runnable {

    public final SettingsFlitspaalActivity_ activity;

    public SettingsFlitspaalRunnable(SettingsFlitspaalActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingsFlitspaalActivity_.refreshOverlay(activity);
    }
}
