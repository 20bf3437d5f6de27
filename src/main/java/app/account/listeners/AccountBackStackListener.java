/*
 * Keeps the account screen's action-bar home indicator in step with the fragment back stack.
 * Whenever the stack changes, the number of entries picks an icon, which is set as the home-as-up
 * indicator. With at least one entry the icon is the back arrow, and with an empty stack it is the
 * close icon. When the activity has no support action bar, nothing is changed.
 */
package app.account.listeners;

import androidx.appcompat.app.ActionBar;

import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import app.client.ui.toolbar.NavigationIndicator;

import nl.talririx.controllers.activities.account.AccountActivity;

public final class AccountBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final AccountActivity activity;

    public AccountBackStackListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onBackStackChanged() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // the hamburger icon is used when no other indicator applies
        int iconRes = R.drawable.ic_hamburger_emoji;
        // For example, pushing one fragment gives a count of 1 and the BACK branch, and popping it
        // again gives 0 and the CLOSE branch.
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            ActionBar supportActionBar = this.activity.getSupportActionBar();
            // getSupportActionBar returns null when the activity has no support action bar, and
            // then the indicator is left as it is.
            if (supportActionBar != null) {
                NavigationIndicator indicator = NavigationIndicator.BACK;
                // Each indicator maps to one drawable, while HAMBURGER_EASTER_EGG leaves iconRes
                // at the hamburger default set above.
                switch (indicator) {
                    case BACK:
                        iconRes = R.drawable.ic_arrow_back;
                        break;
                    case CLOSE:
                        iconRes = R.drawable.ic_action_close;
                        break;
                    case HOME:
                        iconRes = R.drawable.ic_menu;
                        break;
                    case NIGHTMODE_BACK:
                        iconRes = R.drawable.ic_arrow_back_black;
                        break;
                    case NIGHTMODE_CLOSE:
                        iconRes = R.drawable.ic_close_black;
                        break;
                    case HAMBURGER_EASTER_EGG:
                        break;
                }
                // The icon is set on every change because the action bar otherwise keeps showing
                // the previous indicator.
                supportActionBar.setHomeAsUpIndicator(iconRes);
            }
        } else {
            ActionBar supportActionBar2 = this.activity.getSupportActionBar();
            if (supportActionBar2 != null) {
                NavigationIndicator indicator = NavigationIndicator.CLOSE;
                switch (indicator) {
                    case BACK:
                        iconRes = R.drawable.ic_arrow_back;
                        break;
                    case CLOSE:
                        iconRes = R.drawable.ic_action_close;
                        break;
                    case HOME:
                        iconRes = R.drawable.ic_menu;
                        break;
                    case NIGHTMODE_BACK:
                        iconRes = R.drawable.ic_arrow_back_black;
                        break;
                    case NIGHTMODE_CLOSE:
                        iconRes = R.drawable.ic_close_black;
                        break;
                    case HAMBURGER_EASTER_EGG:
                        break;
                }
                supportActionBar2.setHomeAsUpIndicator(iconRes);
            }
        }
    }
}
