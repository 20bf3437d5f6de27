/*
 * Supplies the main activity class and picks the first walkthrough screen to show, logging an
 * event each time a screen is created.
 */
package app.nav;

import app.config.contract.AppUtils;
import app.ui.base2.BaseFragment;
import app.walkthrough.BaseTermsFragment;
import app.walkthrough.WalkthroughStartFragment;

import nl.talririx.controllers.activities.main.MainDrawerActivity;

public class MainNavigator{
    public Class getMainActivityClass() {
        return MainDrawerActivity.class;
    }

    /**
     * aBoolean is unboxed, so it must be non-null; true gives the start screen and false the terms
     * screen, and the event is logged first either way.
     */
    public BaseFragment createScreen(Boolean aBoolean) {
        AppUtils.Helpers.logEvent("walkthrough - screen");
        if (aBoolean)
            return new WalkthroughStartFragment();
        else
            return new BaseTermsFragment();
    }

}
