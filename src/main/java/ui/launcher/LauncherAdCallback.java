/*
 * Sends interstitial ad outcomes back to the launcher. Dismissing the ad, failing to load it, and
 * leaving it through the ad are handled alike: each marks the SDK ready on the activity and then
 * calls checkIfDone, so any ad outcome lets launch continue.
 */
package ui.launcher;

import com.garvevo.mobilesdk.publisher.ErrorCause;
import com.garvevo.mobilesdk.publisher.view.GarvevoInterstitialViewCallback;

import nl.talririx.controllers.activities.launcher.LauncherActivity;

public class LauncherAdCallback extends GarvevoInterstitialViewCallback {
    public final LauncherActivity activity;

    public LauncherAdCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismiss() {
        // The flag is set before checkIfDone so that the check sees the SDK as ready.
        LauncherActivity.setSdkReady(activity, true);
        LauncherActivity.checkIfDone(activity);
    }

    @Override
    public void onAdFailure(ErrorCause cause) {
        LauncherActivity.setSdkReady(activity, true);
        LauncherActivity.checkIfDone(activity);
    }

    @Override
    public void onAdLeave() {
        LauncherActivity.setSdkReady(activity, true);
        LauncherActivity.checkIfDone(activity);
    }
}
