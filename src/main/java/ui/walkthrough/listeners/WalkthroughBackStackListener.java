/*
 * Back-stack listener that swaps the walkthrough activity's action-bar up indicator on every stack
 * change: a back arrow while the fragment back stack holds any entry, and a close icon once it is
 * empty. The drawable for each case comes from homeIndicatorFor.
 */
package ui.walkthrough.listeners;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.NavigationButton;

import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

public final class WalkthroughBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final WalkthroughActivity activity;

    public WalkthroughBackStackListener(WalkthroughActivity activity) {
        this.activity = activity;
    }

    @Override public final void onBackStackChanged() {
        FragmentManager fm = activity.getSupportFragmentManager();

        // Any entry (count 1 or more) selects BACK; the early return keeps the CLOSE branch below
        // for an empty stack only.
        if (fm.getBackStackEntryCount() > 0) {
            ActionBar actionBar = activity.getSupportActionBar();

            // getSupportActionBar returns null when the activity has no action bar, so both
            // branches then skip the icon change.
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(homeIndicatorFor(NavigationButton.BACK));
            }

            return;
        }

        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(homeIndicatorFor(NavigationButton.CLOSE));
        }
    }

    // Drawable for each indicator; the easter egg shows the emoji hamburger
    private static int homeIndicatorFor(NavigationButton indicator) {
        // Only BACK and CLOSE are passed from this class; the default also catches any
        // NavigationButton constant without its own case.
        switch (indicator) {
            case BACK:
                return R.drawable.ic_arrow_back;
            case CLOSE:
                return R.drawable.ic_action_close;
            case HOME:
                return R.drawable.ic_menu;
            case NIGHTMODE_BACK:
                return R.drawable.ic_arrow_back_black;
            case NIGHTMODE_CLOSE:
                return R.drawable.ic_close_black;
            case HAMBURGER_EASTER_EGG:
            default:
                return R.drawable.ic_hamburger_emoji;
        }
    }
}
