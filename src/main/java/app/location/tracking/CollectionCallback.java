/*
 * Rx callback that only asks the RoadInfoService to recompute the max speed, whatever collection
 * arrives.
 */
package app.location.tracking;

import java.util.Collection;

import rx.functions.Action1;

public final class CollectionCallback<T> implements Action1<Collection<? extends T>> {
    public final RoadInfoService service;

    public CollectionCallback(RoadInfoService roadInfoService) {
        this.service = roadInfoService;
    }

    public void call(Collection<? extends T> collection) {
        // The argument is never read, so empty and null collections behave the same.
        RoadInfoService.triggerMaxSpeedUpdate(this.service);
    }
}
