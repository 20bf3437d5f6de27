/*
 * Callback taking the walkthrough fetch task that turns the new walkthrough pref off and then
 * cancels the fetcher's host with true. It reaches the host through RemoteConfigFetcher, not
 * through its argument. The argument only has to be non-null, and a null argument throws.
 */
package app.launch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.misc.Prefs;

public final class WalkthroughFallbackLambda extends Lambda<Unit> implements Function1<WalkthroughFetchLaunchTask, Unit> {
    public final RemoteConfigFetcher task;

    public WalkthroughFallbackLambda(RemoteConfigFetcher task) {
        super(1);
        this.task = task;
    }

    @Override
    public Unit invoke(WalkthroughFetchLaunchTask it) {
        if (it != null) {
            Prefs.setBooleanPref(task.host.context,
                                 Prefs.newWalkthroughEnabled,
                                 false);
            task.host.cancel(true);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
