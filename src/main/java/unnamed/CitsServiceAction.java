/*
 * Wraps one of two CITSService calls as a Kotlin function that takes no arguments. Action 0 clears
 * the event manager's events and action 1 restarts the service; both return Unit, and any other
 * action throws a NullPointerException.
 */
package unnamed;

import landeto.cits.sdk.core.service.CITSService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CitsServiceAction extends Lambda implements Function0 {
    public final int action;
    public final Object service;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ((CITSService) this.service).getEventManager().clearEvents();
                return Unit.INSTANCE;
            case 1:
                ((CITSService) this.service).restart();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public CitsServiceAction(int action, Object service) {
        // Passes arity 0 to Lambda, matching the no-argument Function0 contract.
        super(0);
        this.action = action;
        this.service = service;
    }
}
