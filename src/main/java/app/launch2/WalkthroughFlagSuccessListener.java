/*
 * Success callback for the walkthrough remote config fetch. It stores the ENABLE_NEW_WALKTHROUGH
 * flag in prefs, then posts WalkthroughFlagSuccessfulLambda to the UI thread to cancel the host
 * task.
 */
package app.launch2;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.misc.Prefs;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class WalkthroughFlagSuccessListener<TResult> implements OnSuccessListener<Void> {

    public WalkthroughFlagSuccessListener(RemoteConfigFetcher task, AnkoAsyncContext owner, FirebaseRemoteConfig checker) {
        this.task = task;
        this.owner = owner;
        this.checker = checker;
    }

    @Override
    public void onSuccess(Void data) {
        // Activating first makes getBoolean below read the freshly fetched value rather than the
        // previously active one.
        checker.activateFetched();
        Prefs.setBooleanPref(task.host.context,
                             Prefs.newWalkthroughEnabled,
                             checker.getBoolean("ENABLE_NEW_WALKTHROUGH"));
        AsyncKt.uiThread(owner, new WalkthroughFlagSuccessfulLambda(this));
    }

    public final RemoteConfigFetcher task;
    public final AnkoAsyncContext owner;
    public final FirebaseRemoteConfig checker;
}
