/*
 * Runs when the idle timer fires and moves the service to IDLE_WHILE_DRIVING if driving was ever
 * detected, else to IDLE.
 */
package drive.state;

import app.route.model.DriveState;

import java.util.TimerTask;

/**
 * Logic to handle Timeout for Idle Drive State
 */

public class DriveStateTimerTask extends TimerTask {

    public final DriveStateService service;

    public DriveStateTimerTask(DriveStateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        DriveStateService.applyState(service, DriveStateService.hasDriven(service) ? DriveState.IDLE_WHILE_DRIVING : DriveState.IDLE);
        // Clearing the field lets the next slow sample schedule a new timer.
        DriveStateService.setIdleTimer(service, null);
    }
}
