package app.launch2;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

public final class WalkthroughFlagFailedLambda extends Lambda implements Function1<WalkthroughFetchLaunchTask, Unit> {
    public final WalkthroughFlagFailureListener listener;

    public WalkthroughFlagFailedLambda(WalkthroughFlagFailureListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Unit invoke(WalkthroughFetchLaunchTask it) {
        if (it == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }
        // Ends the task after the flag was forced to false.
        listener.task.host.cancel(true);
        return Unit.INSTANCE;
    }
}
