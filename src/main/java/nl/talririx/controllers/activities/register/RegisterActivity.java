/*
 * Runs a multi-step flow inside a navigation host fragment and keeps the toolbar's navigation icon
 * in step with that host's child back stack. onCreate reads two boolean extras, installs the
 * toolbar, and attaches a click listener and a back stack listener that both receive this
 * activity. It then stores the NavController and opens the first destination only on a fresh
 * start. onBackPressed pops a step, or closes the flow when no step is stacked. updateToolbarIcons
 * maps the stack count to day and night drawables.
 */
package nl.talririx.controllers.activities.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import java.util.HashMap;

import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.LoginEmailFragmentArgs;
import app.account.AccountManager;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.listeners.register.RegisterBackClickListener;
import app.listeners.register.RegisterBackStackListener;
import app.model.NavigationButton;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.views.RainbowConfettiLayout;
import nl.talririx.views.nightmode.NightmodeToolbar;

public final class RegisterActivity extends BaseActivity {

    /**
     * Read from the launching intent in onCreate, with false as the default, and passed on as the
     * "hideFacebookButton" argument of the first destination.
     */
    public boolean hideFacebookButton;
    /**
     * onCreate sets this from the intent extra, and true is used when the extra is absent; while
     * true, closing with an empty stack first navigates to the main drawer activity.
     */
    public boolean backToMainOnBackPress = true;
    /**
     * Assigned in onCreate before any navigation; if it is still null, onBackPressed throws an
     * uninitialized-property exception.
     */
    public NavController navController;

    /**
     * Static entry point for updateToolbarIcons; backStackCount is the current back stack entry
     * count.
     */
    public static final void refreshToolbarIcons(RegisterActivity registerActivity, int backStackCount) {
        registerActivity.updateToolbarIcons(backStackCount);
    }

    /**
     * The confetti layout is looked up on each call, so it must exist in the content view that
     * onCreate set.
     */
    public final void stopConfetti() {
        ((RainbowConfettiLayout) findViewById(R.id.activityRegisterConfetti)).setActive(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to the account service for this
        // context after the superclass has handled it.
        AccountManager.getAccountService(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The stack count that decides between closing and popping comes from the host fragment's
        // child manager, which holds the flow's destinations, not from the activity's own manager.
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostRegisterFragment);
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        // A count of zero means no step is stacked above the first destination, so back closes the
        // whole activity instead of popping.
        if (childFragmentManager.getBackStackEntryCount() == 0) {
            AppUtils.Helpers appUtils = AppUtils.Helpers.INSTANCE;
            // Both events are logged on every close, and the second carries Button = close.
            appUtils.logEvent("login - action - continue button tapped");
            appUtils.logEventWithParams("login - action - login button tapped", new AnalyticsParam("Button", "close"));
            if (backToMainOnBackPress) {
                NavController navController = this.navController;
                if (navController != null) {
                    navController.navigate(new ActionOnlyNavDirections(R.id.action_global_mainDrawerActivity));
                } else {
                    // This call always throws, so the following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            // Sets the close icon pair before finishing.
            updateToolbarIcons(0);
            finish();
        } else {
            // With one or more entries, the default handling pops the top one.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideFacebookButton = getIntent().getBooleanExtra("hideFacebookButton", false);
        backToMainOnBackPress = getIntent().getBooleanExtra("backToMainOnBackPress", true);
        setContentView(R.layout.activity_register);
        // The toolbar must be the support action bar before setupActionBarWithNavController is
        // called below.
        setSupportActionBar((NightmodeToolbar) findViewById(R.id.toolbarRegister));
        ((NightmodeToolbar) findViewById(R.id.toolbarRegister)).setNavigationClickListener(new RegisterBackClickListener(this));
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostRegisterFragment);
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        // Sets the first icons from the current count: 0 on a fresh start gives the close pair,
        // while entries restored after recreation give the back arrows.
        updateToolbarIcons(childFragmentManager.getBackStackEntryCount());
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostRegisterFragment);
        // The listener is given this activity and is notified whenever the child stack changes.
        hostFragment.getChildFragmentManager().addOnBackStackChangedListener(new RegisterBackStackListener(this));
        // This lookup depends on setContentView above having created the host fragment with this
        // id.
        NavController foundNavController = Navigation.findNavController(this, R.id.navHostRegisterFragment);
        // Throws at once if the lookup returned null, so the null checks below cannot fail after
        // this.
        Intrinsics.checkExpressionValueIsNotNull(foundNavController, "Navigation.findNavContro\u2026.navHostRegisterFragment)");
        this.navController = foundNavController;
        NavController navController = this.navController;
        if (navController != null) {
            NavigationUI.setupActionBarWithNavController(this, navController);
            NavController navController2 = this.navController;
            if (navController2 != null) {
                // The argument holder starts empty and is given its single hideFacebookButton
                // entry before navigation.
                LoginEmailFragmentArgs loginEmailFragmentArgs = new LoginEmailFragmentArgs(null);
                boolean hideFacebook = this.hideFacebookButton;
                HashMap hashMap = loginEmailFragmentArgs.values;
                hashMap.put("hideFacebookButton", Boolean.valueOf(hideFacebook));
                // A saved state means the NavController restores its own destinations, so
                // navigating again would stack a duplicate first screen.
                if (savedInstanceState == null) {
                    navController2.navigate(loginEmailFragmentArgs);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }

    public final void startConfetti() {
        ((RainbowConfettiLayout) findViewById(R.id.activityRegisterConfetti)).setActive(true);
    }

    // An empty back stack shows a close icon, otherwise a back arrow.
    public final void updateToolbarIcons(int backStackCount) {
        // Each switch subject below is a constant, so only its matching case runs; the remaining
        // cases map every NavigationButton value, and any other value throws.
        int dayIcon;
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) findViewById(R.id.toolbarRegister);
        // The day icon uses the NIGHTMODE_ variants (black drawables), and the night icon below
        // uses the plain ones. With an empty back stack (backStackCount == 0) the pair is black
        // close / plain close; otherwise it is black back arrow / plain back arrow.
        if (backStackCount == 0) {
            // The empty-stack branch yields the black close drawable.
            switch (NavigationButton.NIGHTMODE_CLOSE) {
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
        } else {
            // The non-empty branch yields the black back arrow; for example, a count of 3 ends
            // here.
            switch (NavigationButton.NIGHTMODE_BACK) {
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
        }
        // The toolbar keeps separate day and night icons, so each is set on its own.
        nightmodeToolbar.setDayNavigationIcon(dayIcon);
        // The hamburger emoji is preset because the HAMBURGER_EASTER_EGG cases below assign
        // nothing and leave this value in place.
        int nightIcon = R.drawable.ic_hamburger_emoji;
        if (backStackCount == 0) {
            // The empty-stack branch yields the plain close drawable.
            switch (NavigationButton.CLOSE) {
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
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // The non-empty branch yields the plain back arrow, so a count of 3 gives
            // ic_arrow_back_black by day and ic_arrow_back by night.
            switch (NavigationButton.BACK) {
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
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        nightmodeToolbar.setNightNavigationIcon(nightIcon);
    }
}
