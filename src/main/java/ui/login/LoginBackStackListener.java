/*
 * Keeps the login toolbar in step with nested navigation. On each back stack change it finds the
 * nav host fragment, reads how many entries its child fragment manager holds, and passes that
 * count to updateToolbar.
 */
package ui.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.login.LoginActivity;

public final class LoginBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final LoginActivity activity;

    @Override
    public final void onBackStackChanged() {
        LoginActivity activity = this.activity;
        // This requires navHostLoginFragment to be present in the activity; a null result would
        // throw on the next line.
        Fragment findFragmentById = activity.getSupportFragmentManager().findFragmentById(R.id.navHostLoginFragment);
        FragmentManager childFragmentManager = findFragmentById.getChildFragmentManager();
        LoginActivity.updateToolbar(activity, childFragmentManager.getBackStackEntryCount());
    }

    public LoginBackStackListener(LoginActivity activity) {
        this.activity = activity;
    }
}
