/*
 * Failure callback for the walkthrough remote config fetch. It activates whatever config was
 * fetched before, turns the new walkthrough pref off, then posts WalkthroughFlagFailedLambda to
 * the UI thread to cancel the host task. A null exception fails the Kotlin null check instead.
 */
package app.launch2;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import app.misc.Prefs;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class WalkthroughFlagFailureListener implements OnFailureListener {

    public WalkthroughFlagFailureListener(final RemoteConfigFetcher task,
                                   final AnkoAsyncContext owner,
                                   final FirebaseRemoteConfig checker) {
        this.task = task;
        this.owner = owner;
        this.checker = checker;
    }

    @Override
    public final void onFailure(Exception it) {
        if (it != null) {
            // Activation runs even on failure, so values fetched earlier still take effect.
            checker.activateFetched();
            Prefs.setBooleanPref(task.host.context,
                                 Prefs.newWalkthroughEnabled,
                                 false);
            // The pref is written before the UI hop, so it is already stored when the task is
            // cancelled.
            AsyncKt.uiThread(owner, new WalkthroughFlagFailedLambda(this));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public final RemoteConfigFetcher task;
    public final AnkoAsyncContext owner;
    public final FirebaseRemoteConfig checker;
}
