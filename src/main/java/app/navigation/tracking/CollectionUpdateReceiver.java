/*
 * Rx callback that casts each emitted value to a Collection and passes it to the tracker's
 * updateActiveState. A value that is not a Collection throws ClassCastException.
 */
package app.navigation.tracking;

import java.util.Collection;

import rx.functions.Action1;

/**
 * Receives collections of alerted reports.
 */
public final class CollectionUpdateReceiver<T> implements Action1 {

    public final AbstractGpsTrackingTask tracker;

    @Override
    public void call(Object o) {
        Collection collection = (Collection) o;
        tracker.updateActiveState(collection);
    }

    public CollectionUpdateReceiver(AbstractGpsTrackingTask tracker) {
        this.tracker = tracker;
    }
}
