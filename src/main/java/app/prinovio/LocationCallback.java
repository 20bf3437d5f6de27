/*
 * Receives location fixes as an RxJava action and hands each one to TalsaLorManager on an Anko
 * doAsync background task, wrapped in LocationDispatchAction.
 */
package app.prinovio;

import android.location.Location;

import rx.functions.Action1;

public final class LocationCallback<T> implements Action1<Location> {
    public final TalsaLorManager manager;

    @Override
    public void call(Location location) {
        org.jetbrains.anko.AsyncKt.doAsync(this.manager, null, new LocationDispatchAction(this, location));
    }

    public LocationCallback(TalsaLorManager talsaLorManager) {
        this.manager = talsaLorManager;
    }
}
