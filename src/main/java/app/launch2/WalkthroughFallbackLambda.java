package app.launch2;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

import app.misc.Prefs;

/**
 * Fallback path: turns the new walkthrough off and finishes the task without remote config.
 */
public final class WalkthroughFallbackLambda extends Lambda implements Function1<WalkthroughFetchLaunchTask, Unit> {
    public final RemoteConfigFetcher task;

    public WalkthroughFallbackLambda(RemoteConfigFetcher task) {
        super(1);
        this.task = task;
    }

    @Override
    public Unit invoke(WalkthroughFetchLaunchTask it) {
        // A null receiver throws and leaves the pref unchanged.
        if (it != null) {
            Prefs.setBooleanPref(task.host.context,
                                 Prefs.newWalkthroughEnabled,
                                 false);
            task.host.cancel(true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("it");
        throw null;
    }
}
