package drive.state;

import android.location.Location;

import java.util.Timer;

import eltemex.LoggerProvider;
import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;
import app.event.bus.DriveStateEventBuses;
import app.presenter.BasePresenter;
import app.route.model.DriveState;
import app.state.HmpState;
import app.state.LocationState;
import location.LocationBusesKt;

import org.slf4j.Logger;

/**
 * Tracks DRIVING versus IDLE from real-time speed; a slow reading only leads to idle after a 30 s
 * timer, and one fast reading returns to driving at once.
 */
public class DriveStateService extends BasePresenter {

    public static Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT);

    public boolean drivingDetected;

    public DriveState driveState;

    public Timer idleTimer;

    // =========================================================================
    // CONSTRUCTORS.
    // =========================================================================

    public DriveStateService() {
        drivingDetected = false;
        driveState = DriveState.UNKNOWN;
        idleTimer = null;
    }

    // =========================================================================
    // LIFECYCLE METHODS.
    // =========================================================================

    @Override
    public void onStart() {
        setDriveState(DriveState.IDLE);
        addSubscription(LocationBusesKt.getBusRealTime2()
                .subscribe(this::checkSpeed));
    }

    @Override
    public void onStop() {
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        idleTimer = null;
        // The timer is cancelled before unsubscribing so that a pending task cannot change the
        // state after stop.
        mSubscriptionManager.unsubscribeAll();
    }

    /**
     * Sets the drive state of the given service.
     */
    public static void applyState(DriveStateService service, DriveState state) {
        service.setDriveState(state);
    }

    /**
     * Sets the idle timer of the given service.
     */
    public static Timer setIdleTimer(DriveStateService service, Timer timer) {
        service.idleTimer = timer;
        return timer;
    }

    /****
     * Detects the speed of the user, and whether the
     * user is driving or idle.
     * Does this with a 10km/h threshold, and a 30 second
     * timeout for idle detection.
     * @param location the current location.
     */
    public final void checkSpeed(Location location) {

        if (location != null && location.hasSpeed()) {

            // Read current speed.
            final float currentSpeedKm = location.getSpeed() * 3.6f;

            // Check if speed is high enough.
            if (currentSpeedKm < 10) {
                // Start the idle timer if there are samples, we are driving and no timer runs yet.
                if (LocationState.sampleCount != 0
                        && driveState.equals(DriveState.DRIVING)
                        && idleTimer == null) {
                    idleTimer = new Timer();
                    idleTimer.schedule(new DriveStateTimerTask(this), 30000);
                }
                return;
            } else {
                // Check if currently idle.
                if (driveState.equals(DriveState.IDLE)
                        || driveState.equals(DriveState.IDLE_WHILE_DRIVING)) {
                    // Stop idle timer.
                    if (idleTimer != null) {
                        idleTimer.cancel();
                    }
                    idleTimer = null;
                    setDriveState(DriveState.DRIVING);
                    // This flag is never reset, so every later timeout yields IDLE_WHILE_DRIVING.
                    drivingDetected = true;
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // HELPERS.
    // -------------------------------------------------------------------------
    public final synchronized void setDriveState(DriveState newState) {
        // Synchronized because the timer thread also calls it; setting the same state again does
        // not notify listeners.
        if (newState != this.driveState) {
            this.driveState = newState;

            HmpState.setHmpDirection(this.driveState);

            DriveStateEventBuses.getBusDriveStateChanged().subject.onNext(this.driveState);
            logger.info("[DriveStateService] current drive state changed to: " + this.driveState);
            String message = "DriveState changed: " + this.driveState;
        }
    }

    /**
     * Indicates whether driving was detected by the given service.
     *
     * @return True if driving was detected.
     */
    public static boolean hasDriven(DriveStateService service) {
        return service.drivingDetected;
    }

    @Override
    public String getName() {
        return "DriveStateService";
    }
}
