/*
 * Starts the CITS service when an emitted connection state is one of BaseCitsService's connected
 * states, and stops it for any other state.
 */
package app.cits.service;

import rx.functions.Action1;
import kotlin.collections.ArraysKt;

public final class ConnectionChangeAction<T> implements Action1<T> {
    public final BaseCitsService service;

    @Override
    public final void call(T t) {
        // Every emitted value must be an Integer, or this cast fails.
        Integer it = (Integer) t;
        if (ArraysKt.contains(BaseCitsService.Companion.getConnectedStates(), it)) {
            this.service.startService();
        } else {
            BaseCitsService.stopService(this.service);
        }
    }

    public ConnectionChangeAction(BaseCitsService service) {
        this.service = service;
    }
}
