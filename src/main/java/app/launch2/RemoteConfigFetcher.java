/*
 * Background body of WalkthroughFetchLaunchTask. It configures the Firebase Remote Config instance
 * and fetches with a 12-hour cache expiry. The outcome goes to WalkthroughFlagSuccessListener or
 * WalkthroughFlagFailureListener. Without a config instance or fetch task it posts
 * WalkthroughFallbackLambda to the UI thread instead. An exception during setup cancels the host
 * directly.
 */
package app.launch2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.misc.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Fetches the remote config with the new walkthrough disabled by default. Disables the new
 * walkthrough locally when setting up the fetch fails.
 */
public final class RemoteConfigFetcher extends Lambda implements Function1 {

	/**
	 * Supplies the context for the fallback preference write and is the task cancelled on failure.
	 */
	public final WalkthroughFetchLaunchTask host;

	@Override
	public Object invoke(Object argument) {
		AnkoAsyncContext asyncContext = (AnkoAsyncContext) argument;
		if (asyncContext == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw new NullPointerException();
		} else {
			try {
				final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
				FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();

				Task task;
				Intrinsics.checkExpressionValueIsNotNull(firebaseInstanceId, "FirebaseInstanceId.getInstance()");
				firebaseInstanceId.getToken();
				if (remoteConfig != null) {
					FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
					builder.setDeveloperModeEnabled(false);
					FirebaseRemoteConfigSettings settings = builder.build();
					remoteConfig.setConfigSettings(settings);
				}

				if (remoteConfig != null) {
					HashMap<String, Object> defaults = new HashMap<>();
					// The default decides the flag's value whenever no fetched value is active.
					defaults.put("ENABLE_NEW_WALKTHROUGH", false);
					remoteConfig.setDefaults(defaults);
				}

				// TimeUnit turns 12 hours into 43200 seconds, the cache expiry passed to fetch.
				if (remoteConfig != null && (task = remoteConfig.fetch(TimeUnit.HOURS.toSeconds(12L))) != null) {
					task.addOnSuccessListener(new WalkthroughFlagSuccessListener(this, asyncContext, remoteConfig));
					task.addOnFailureListener(new WalkthroughFlagFailureListener(this, asyncContext, remoteConfig));
				} else {
					// Reached only when there is no config instance or fetch returned no task.
					AsyncKt.uiThread(asyncContext, new WalkthroughFallbackLambda(this));
				}
			} catch (Exception exception) {
				// Any setup failure forces the new walkthrough off and cancels the host
				// immediately, without involving the listeners.
				Prefs.setBooleanPref(host.context, Prefs.newWalkthroughEnabled, Boolean.valueOf(false));
				host.cancel(true);
			}

			return Unit.INSTANCE;
		}
	}

	public RemoteConfigFetcher(WalkthroughFetchLaunchTask host) {
		super(1);
		this.host = host;
	}
}
