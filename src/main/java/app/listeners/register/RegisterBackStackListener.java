/*
 * Whenever the register activity's back stack changes, it counts the entries in the nav host
 * fragment's child manager and passes that count to refreshToolbarIcons.
 */
package app.listeners.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.register.RegisterActivity;

public final class RegisterBackStackListener implements FragmentManager.OnBackStackChangedListener {
	public final RegisterActivity activity;

	public RegisterBackStackListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBackStackChanged() {
		// findFragmentById returns null when no fragment has this id, so the nav host fragment
		// must already be attached or the next line throws.
		Fragment navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.navHostRegisterFragment);
		FragmentManager fm = navHostFragment.getChildFragmentManager();
		RegisterActivity.refreshToolbarIcons(activity, fm.getBackStackEntryCount());
	}
}
