/*
 * Base fragment for speed and distance reports. In onStart it subscribes to a location bus and a
 * road-info bus, and in onStop it calls unsubscribeAll. Each location update shows the speed in
 * km/h. When a current location exists, the update also queues a DistanceCheckTask, which reads
 * and writes the threshold and alert accessors here. The report survives recreation as a
 * parcelable under the key "report"; subclasses supply the location, the display and the report
 * handling.
 */
package app.ui.location;

import android.location.Location;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.event.bus.TrafficEventBuses;
import location.LocationBusesKt;
import dravinia.RoadInfoArguments;

import app.ui.base2.BaseFragment;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public abstract class SpeedReportFragment<T extends BaseReport> extends BaseFragment {

    public T report;
    /**
     * A single worker thread, so the distance computations run one at a time in submission order.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the last measured distance rather than a fixed limit; MAX_VALUE means no check has
     * finished yet.
     */
    public float distanceThreshold = Float.MAX_VALUE;
    public RefreshListener refreshListener;
    /**
     * Toggled by DistanceCheckTask to decide whether onDistanceExceeded fires on the next
     * increase.
     */
    public boolean alertActive = true;

    public abstract Location getCurrentLocation();

    public abstract void showSpeed(float speed);

    public abstract void showDistance(float dist);

    public abstract void onDistanceExceeded();

    public void notifyRefreshListener() {
        // Does nothing without a listener or once the fragment is detached.
        if (refreshListener != null && isAdded()) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when a saved bundle actually holds the key; otherwise report keeps
        // whatever value it already has.
        if (savedInstanceState != null && savedInstanceState.containsKey("report")) {
            report = savedInstanceState.getParcelable("report");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "report" key that onCreate reads back.
        outState.putParcelable("report", report);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions are made on every start and released in onStop, so they only run while the
        // fragment is started.
        addSubscription(LocationBusesKt.getBus25M2().subscribe(location -> {
            if (isAdded()) {
                if (getCurrentLocation() != null) {
                    // Skipped when getCurrentLocation() is null; the speed is still shown.
                    new DistanceCheckTask(this, location, getCurrentLocation()).executeOnExecutor(executor);
                }
                // m/s to km/h
                showSpeed(location.getSpeed() * 3.6F);
            }
        }));
        addSubscription(TrafficEventBuses.getBusRoadInfo().subscribe(this::onReportReceived));
    }

    public abstract void onReportReceived(RoadInfoArguments roadInfoArguments);

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.unsubscribeAll();
    }

    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public void setDistanceThreshold(float distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    public boolean isAlertActive() {
        return alertActive;
    }

    public void setAlertActive(boolean alertActive) {
        this.alertActive = alertActive;
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
