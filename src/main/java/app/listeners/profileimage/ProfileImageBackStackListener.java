/*
 * Reacts to changes in the fullscreen profile image activity's fragment back stack by picking a
 * navigation indicator. BACK is chosen while the stack holds entries, and CLOSE once it is empty.
 */
package app.listeners.profileimage;

import androidx.fragment.app.FragmentManager;

import app.model.NavigationButton;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

public final class ProfileImageBackStackListener implements FragmentManager.OnBackStackChangedListener {
	public final ProfileImageFullscreenActivity activity;

	public ProfileImageBackStackListener(ProfileImageFullscreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBackStackChanged() {
		// This reads the activity's own top-level fragment manager, not the child manager of a nav
		// host fragment.
		final FragmentManager fm = activity.getSupportFragmentManager();
		// The chosen indicator is only matched here; nothing on screen is changed
		if (fm.getBackStackEntryCount() > 0) {
			NavigationButton indicator = NavigationButton.BACK;
			// Each listed constant falls through to break. Any constant not listed here would
			// reach default and throw NoWhenBranchMatchedException, so a new NavigationButton
			// value must be added to both switches.
			switch (indicator) {
				case BACK:
				case CLOSE:
				case HOME:
				case NIGHTMODE_BACK:
				case NIGHTMODE_CLOSE:
				case HAMBURGER_EASTER_EGG:
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
		} else {
			NavigationButton indicator = NavigationButton.CLOSE;
			switch (indicator) {
				case BACK:
				case CLOSE:
				case HOME:
				case NIGHTMODE_BACK:
				case NIGHTMODE_CLOSE:
				case HAMBURGER_EASTER_EGG:
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
		}
	}
}
