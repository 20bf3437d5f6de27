/*
 * Keeps a set of presenters registered as background services and starts or stops all of them
 * together. Adding, starting and stopping each take the same lock, so registration never runs
 * while a start or stop loop is iterating the set.
 */
package service;

import java.util.Set;

import app.presenter.BasePresenter;
import app.parking.ParkingServices;
import app.misc.PrefKeys;
import location.LocationService;

import kotlin.jvm.internal.Intrinsics;
import com.android.tools.r8.GeneratedOutlineSupport;

public abstract class BackgroundServices {
    public final Object lock = new Object();
    /**
     * A presenter equal to one already added is not stored again, so it is started only once for
     * each startServices call.
     */
    public final Set<BasePresenter> backgroundServices = GeneratedOutlineSupport.newHashSet();

    public final void addService(BasePresenter presenter) {
        synchronized (this.lock) {
            this.backgroundServices.add(presenter);
        }
    }

    public final void startServices() {
        synchronized (this.lock) {
            Iterable<BasePresenter> services = this.backgroundServices;
            Intrinsics.checkExpressionValueIsNotNull(services, "backgroundServices");
            for (BasePresenter it : services) {
                // Presenters other than LocationService always start; a LocationService starts
                // only when the static-mode preference is off.
                if (!(it instanceof LocationService)) {
                    it.start();
                } else if (!PrefKeys.staticMode.get(((ParkingServices) this).context)) {
                    // Location services are not started in static mode
                    it.start();
                }
            }
        }
    }

    public final void stopServices() {
        synchronized (this.lock) {
            Iterable services = this.backgroundServices;
            Intrinsics.checkExpressionValueIsNotNull(services, "backgroundServices");
            // Stops every registered presenter, LocationService included, without the static-mode
            // check that applies when starting.
            for (Object service : services) {
                ((BasePresenter) service).stop();
            }
        }
    }
}
