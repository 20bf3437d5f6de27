/*
 * Keeps the about screen's action-bar navigation icon in step with the fragment back stack. The
 * activity's fragment manager calls onBackStackChanged after each change. The count of entries
 * picks a navigation button kind, BACK when anything is stacked and CLOSE when the stack is empty.
 * That kind is then mapped to a drawable and set as the home-as-up indicator. Nothing happens when
 * the activity has no support action bar.
 */
package app.about.ui.listeners;

import androidx.appcompat.app.ActionBar;

import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.model.NavigationButton;

import nl.talririx.controllers.activities.about.AboutActivity;

public final class AboutBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final AboutActivity activity;


    public AboutBackStackListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    public final void onBackStackChanged() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The entry count is read fresh on every change, so the icon reflects the stack after the
        // push or pop that fired this callback.
        int backStackCount = fragmentManager.getBackStackEntryCount();
        // Default icon that only survives when the chosen kind is HAMBURGER_EASTER_EGG, since
        // every other case overwrites it.
        int resour = R.drawable.ic_hamburger_emoji;
        ActionBar actionBar;
        NavigationButton navigationButton;
        // Example: after one fragment is pushed the count is 1, so BACK is chosen and the
        // indicator becomes ic_arrow_back.
        if(backStackCount >0) {
            actionBar = this.activity.getSupportActionBar();
            // The action bar can be absent, and then the icon update is skipped without error.
            if(actionBar != null) {
                navigationButton = NavigationButton.BACK;
                if(navigationButton != null) {
                    switch(navigationButton) {
                        case BACK:
                            resour = R.drawable.ic_arrow_back;
                            break;
                        case CLOSE:  
                            resour = R.drawable.ic_action_close;
                            break;
                        case HOME:  
                            resour = R.drawable.ic_menu;
                            break;
                        case NIGHTMODE_BACK: 
                            resour = R.drawable.ic_arrow_back_black;
                            break;
                        case NIGHTMODE_CLOSE:
                            resour = R.drawable.ic_close_black;
                            break;
                        case HAMBURGER_EASTER_EGG:
                            // keeps the hamburger emoji icon
                            break;
                        default: 
                            throw new NoWhenBranchMatchedException();
                    }

                    // The chosen drawable id replaces whatever indicator the action bar showed
                    // before.
                    actionBar.setHomeAsUpIndicator(resour);
                } else {
                    Intrinsics.checkNotNullParameter(null, "indicator");
                    throw null;
                }
            }
        } else {
            actionBar = this.activity.getSupportActionBar();
            if(actionBar != null) {
                // Example: popping the last fragment leaves a count of 0, so CLOSE is chosen and
                // the indicator becomes ic_action_close.
                navigationButton = NavigationButton.CLOSE;
                if(navigationButton != null) {
                    switch(navigationButton) {
                        case BACK:
                            resour = R.drawable.ic_arrow_back;
                            break;
                        case CLOSE:  
                            resour = R.drawable.ic_action_close;
                            break;
                        case HOME:
                            resour = R.drawable.ic_menu;
                            break;
                        case NIGHTMODE_BACK: 
                            resour = R.drawable.ic_arrow_back_black;
                            break;
                        case NIGHTMODE_CLOSE:
                            resour = R.drawable.ic_close_black;
                            break;
                        case HAMBURGER_EASTER_EGG:
                            // keeps the hamburger emoji icon
                            break;
                        default: 
                            throw new NoWhenBranchMatchedException();
                    }

                    actionBar.setHomeAsUpIndicator(resour);
                } else {
                    Intrinsics.checkNotNullParameter(null, "indicator");
                    throw null;
                }
            }
        }

    }
}
