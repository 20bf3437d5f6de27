/*
 * An Rx Action1 that casts each value to PopupMovementState and triggers the next queued alert
 * only when the state is SheetState.DESTROYED.
 */
package alertqueue;

import rx.functions.Action1;

import app.model.SheetState;
import app.popup.PopupMovementState;

public final class LifecycleObserver<T> implements Action1 {
    public final AlertQueue manager;

    public LifecycleObserver(AlertQueue alertQueue) {
        this.manager = alertQueue;
    }

    @Override
    public void call(Object obj) {
        if (((PopupMovementState) obj).state == SheetState.DESTROYED) {
            AlertQueue.onDestroyed(this.manager);
        }
    }
}
