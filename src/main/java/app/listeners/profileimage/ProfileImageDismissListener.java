/*
 * Toggles the fullscreen profile image screen's UI on each click by passing the held activity to
 * the static toggleUi helper.
 */
package app.listeners.profileimage;

import android.view.View;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

public final class ProfileImageDismissListener implements View.OnClickListener {
	public final ProfileImageFullscreenActivity activity;

	public ProfileImageDismissListener(ProfileImageFullscreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileImageFullscreenActivity.toggleUi(activity);
	}
}
