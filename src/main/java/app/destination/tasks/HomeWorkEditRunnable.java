/*
 * Runs the home/work edit activity's reverse geocoding as an AndroidAnnotations background task,
 * with the id, delay and serial passed to the base task.
 */
package app.destination.tasks;

import nl.talririx.controllers.activities.destination.DestinationRouteHomeWorkEditActivity_;

import org.androidannotations.api.BackgroundExecutor;

public class HomeWorkEditRunnable extends BackgroundExecutor.Task {
    public final DestinationRouteHomeWorkEditActivity_ activity;

    public HomeWorkEditRunnable(DestinationRouteHomeWorkEditActivity_ destinationRouteHomeWorkEditActivity_, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = destinationRouteHomeWorkEditActivity_;
    }

    @Override
    public void execute() {
        try {
            this.activity.callSuperReverseGeocode();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
