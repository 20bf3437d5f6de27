/*
 * Launch worker that reads remote config for the walkthrough. execute posts a RemoteConfigFetcher
 * to run in the background. The success and failure listeners store the new walkthrough pref and
 * then cancel this task on the UI thread. A shared instance is kept through Companion, built by
 * WalkthroughTaskFactory from a Context.
 */
package app.launch2;

import android.content.Context;

import app.presenter.BaseWorker;
import app.util.singleton.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.anko.AsyncKt;

public final class WalkthroughFetchLaunchTask extends BaseWorker {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    private static final String TAG = "WalkthroughFetchLaunchTask";

    public static final class Companion extends SingletonHolder<WalkthroughFetchLaunchTask> {
        public Companion(DefaultConstructorMarker marker) {
            super(WalkthroughTaskFactory.INSTANCE);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void execute() {
        // The fetcher keeps this task as its host, which the walkthrough listeners and lambdas
        // cancel when done.
        AsyncKt.doAsync(this, null, new RemoteConfigFetcher(this));
    }

    public WalkthroughFetchLaunchTask(Context context, DefaultConstructorMarker marker) {
        this.context = context;
    }
}
