/*
 * Hosts the login flow in a navigation graph and keeps the toolbar's day and night navigation
 * icons in step with the depth of the nav host's child back stack. onCreate reads two intent
 * extras, wires up the toolbar and a back-stack listener, then opens the login email screen with
 * the facebook-button flag as an argument. On the first screen a back press logs analytics, may
 * navigate to the main drawer, and finishes the activity. Deeper screens leave the back press to
 * the default handling.
 */
package nl.talririx.controllers.activities.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.NoWhenBranchMatchedException;

import app.core.AppUtilsKt;
import app.core.ActionGlobalLoginEmailFragment;
import app.account.AccountManager;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.model.NavigationButton;
import ui.login.LoginBackClickListener;
import ui.login.LoginBackStackListener;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.views.nightmode.NightmodeToolbar;

/**
 * This activity is used to show the login screens.
 */
public final class LoginActivity extends BaseActivity {

    /**
     * Set in onCreate and used by onBackPressed, so it is null until onCreate has run.
     */
    public NavController navController;
    /**
     * Defaults to true and is overwritten in onCreate from the intent extra of the same name. When
     * false, closing the first screen only finishes, without navigating to the main drawer.
     */
    public boolean backToMainOnBackPress = true;
    /**
     * Read from the intent in onCreate, false when the extra is absent, and passed on in the login
     * email action's argument map.
     */
    public boolean hideFacebookButton;

    /**
     * This method is used to update the toolbar icons.
     *
     * @param backStackEntryCount
     *         Amount of items on the backstack.
     */
    public static final void updateToolbar(LoginActivity activity, int backStackEntryCount) {
        // Forwards to updateToolbarIcons, so code holding only the activity reference can refresh
        // the icons.
        activity.updateToolbarIcons(backStackEntryCount);
    }

    /**
     * Picks one NavigationButton for day mode and one for night mode, maps each to a drawable and
     * hands both to the toolbar. Example: a count of 0 gives ic_close_black for day and
     * ic_action_close for night, while a count of 2 gives ic_arrow_back_black and ic_arrow_back.
     * Each switch maps the six listed constants, and any other value throws.
     */
    public final void updateToolbarIcons(int backStackEntryCount) {
        NightmodeToolbar toolbar = findViewById(R.id.toolbarLogin);

        // A close icon on the first screen, a back icon on the ones after it.
        NavigationButton dayButton = backStackEntryCount == 0 ? NavigationButton.NIGHTMODE_CLOSE : NavigationButton.NIGHTMODE_BACK;
        int dayIcon;
        switch (dayButton) {
            case BACK:
                dayIcon = R.drawable.ic_arrow_back;
                break;
            case CLOSE:
                dayIcon = R.drawable.ic_action_close;
                break;
            case HOME:
                dayIcon = R.drawable.ic_menu;
                break;
            case NIGHTMODE_BACK:
                dayIcon = R.drawable.ic_arrow_back_black;
                break;
            case NIGHTMODE_CLOSE:
                dayIcon = R.drawable.ic_close_black;
                break;
            case HAMBURGER_EASTER_EGG:
                dayIcon = R.drawable.ic_hamburger_emoji;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        toolbar.setDayNavigationIcon(dayIcon);

        NavigationButton nightButton = backStackEntryCount == 0 ? NavigationButton.CLOSE : NavigationButton.BACK;
        int nightIcon;
        switch (nightButton) {
            case BACK:
                nightIcon = R.drawable.ic_arrow_back;
                break;
            case CLOSE:
                nightIcon = R.drawable.ic_action_close;
                break;
            case HOME:
                nightIcon = R.drawable.ic_menu;
                break;
            case NIGHTMODE_BACK:
                nightIcon = R.drawable.ic_arrow_back_black;
                break;
            case NIGHTMODE_CLOSE:
                nightIcon = R.drawable.ic_close_black;
                break;
            case HAMBURGER_EASTER_EGG:
                nightIcon = R.drawable.ic_hamburger_emoji;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        toolbar.setNightNavigationIcon(nightIcon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the account service for this activity, unfiltered by request
        // code, after the default handling.
        AccountManager.getAccountService(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The nav host's child fragment manager holds the login screens' back stack, so a count of
        // zero means the first screen is showing.
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostLoginFragment);
        if (navHostFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
            AppUtils.Helpers.logEvent("login - action - continue button tapped");
            AppUtils.Helpers.logEventWithParams("login - action - login button tapped",
                    new AnalyticsParam[]{new AnalyticsParam("Button", "close")});
            if (backToMainOnBackPress) {
                navController.navigate(AppUtilsKt.mainDrawerAction());
            }
            // Resets the toolbar to the first-screen icons before the activity closes.
            updateToolbarIcons(0);
            finish();
        } else {
            // Deeper screens are left to the default back handling.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before the layout is set. The defaults are false for hiding the
        // facebook button and true for returning to the main drawer.
        hideFacebookButton = getIntent().getBooleanExtra("hideFacebookButton", false);
        backToMainOnBackPress = getIntent().getBooleanExtra("backToMainOnBackPress", true);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the toolbar view exists, and must precede
        // setupActionBarWithNavController, which works on the support action bar.
        setSupportActionBar(findViewById(R.id.toolbarLogin));
        ((NightmodeToolbar) findViewById(R.id.toolbarLogin)).setOnBackClickListener(new LoginBackClickListener(this));

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.navHostLoginFragment);

        // Sets icons for the back stack as it is now, since the listener added next only reacts to
        // later changes.
        updateToolbarIcons(fragment.getChildFragmentManager().getBackStackEntryCount());
        getSupportFragmentManager()
                .findFragmentById(R.id.navHostLoginFragment)
                .getChildFragmentManager()
                .addOnBackStackChangedListener(new LoginBackStackListener(this));

        // Looked up only after the layout is inflated. The navigate call below then opens the
        // login email screen with hideFacebookButton in its argument map.
        navController = Navigation.findNavController(this, R.id.navHostLoginFragment);
        NavigationUI.setupActionBarWithNavController(this, navController);
        ActionGlobalLoginEmailFragment loginEmailAction = AppUtilsKt.loginEmailAction();
        loginEmailAction.argumentMap.put("hideFacebookButton", hideFacebookButton);
        navController.navigate(loginEmailAction);
    }

}
