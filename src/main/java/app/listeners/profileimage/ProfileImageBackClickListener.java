/*
 * Sends a click to the fullscreen profile image activity's back handling, so the on-screen button
 * acts exactly like the system back key.
 */
package app.listeners.profileimage;

import android.view.View;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

public final class ProfileImageBackClickListener implements View.OnClickListener {
	public final ProfileImageFullscreenActivity activity;

	public ProfileImageBackClickListener(ProfileImageFullscreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
