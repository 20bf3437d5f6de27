/*
 * Runs on the UI thread after the walkthrough flag was stored and cancels the fetcher's host task
 * with true. A null argument throws. Otherwise the argument is unused and the host comes through
 * the listener.
 */
package app.launch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalkthroughFlagSuccessfulLambda extends Lambda<Unit> implements Function1<WalkthroughFetchLaunchTask, Unit> {
    public final WalkthroughFlagSuccessListener listener;

    public WalkthroughFlagSuccessfulLambda(WalkthroughFlagSuccessListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Unit invoke(WalkthroughFetchLaunchTask it) {
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        listener.task.host.cancel(true);
        return Unit.INSTANCE;
    }
}
