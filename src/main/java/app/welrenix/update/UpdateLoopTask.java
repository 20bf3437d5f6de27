/*
 * Runs the revision update loop on the background thread started by WelreNixUpdater.startUpdate.
 * It keeps fetching revision batches and applying them until a fetch returns null.
 */
package app.welrenix.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;
import org.jetbrains.anko.AnkoAsyncContext;

public final class UpdateLoopTask extends Lambda implements Function1 {
    public final WelreNixUpdater updater;

    public UpdateLoopTask(WelreNixUpdater updater) {
        super(1);
        this.updater = updater;
    }

    @Override
    public final Object invoke(Object receiver) {
        if ((AnkoAsyncContext) receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        try {
            // Each fetch sends the latest saved revision, which advances as revisions apply. A
            // failed batch sets updateFailed, which makes the next fetch return null.
            while (true) {
                JSONArray array = WelreNixUpdater.fetchRevisionsOf(this.updater);
                if (array == null) {
                    break;
                }
                WelreNixUpdater.processUpdatesOf(this.updater, array);
            }
        } finally {
            // Runs even when an exception escapes, so the running flag is always cleared and
            // startUpdate can launch a new loop.
            WelreNixUpdater.setRunning(this.updater, false);
        }
        return Unit.INSTANCE;
    }
}
