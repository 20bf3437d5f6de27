package app.welrenix.update;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import org.json.JSONArray;
import p.d.a.AnkoAsyncContext;

/**
 * Background loop that keeps fetching and applying revisions until fetchRevisions returns null.
 */
public final class UpdateLoopTask extends Lambda implements Function1 {
    public final WelreNixUpdater updater;

    public UpdateLoopTask(WelreNixUpdater updater) {
        super(1);
        this.updater = updater;
    }

    @Override
    public final Object invoke(Object receiver) {
        if ((AnkoAsyncContext) receiver == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        try {
            // If the server keeps returning a non-null updates array, even an empty one, and the
            // revision never advances, this loop never ends.
            while (true) {
                JSONArray array = WelreNixUpdater.fetchRevisionsOf(this.updater);
                if (array == null) {
                    break;
                }
                WelreNixUpdater.processUpdatesOf(this.updater, array);
            }
        } finally {
            WelreNixUpdater.setRunning(this.updater, false);
        }
        return Unit.a;
    }
}
