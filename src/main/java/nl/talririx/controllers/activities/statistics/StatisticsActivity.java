/*
 * Hosts the statistics screen. onCreate sets up the toolbar with a close icon, then puts either
 * StatisticsFragment or LoggedOutStatisticsFragment into fragmentContainer, depending on whether
 * AccountManager returns a user service. When the fragment back stack is empty, a back press logs
 * two analytics events, opens MainDrawerActivity and finishes this activity; otherwise the default
 * handling pops the stack. Activity results go to the base class first and then to the account
 * service.
 */
package nl.talririx.controllers.activities.statistics;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.NoWhenBranchMatchedException;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.trip.statistics.LoggedOutStatisticsFragment;
import app.trip.statistics.StatisticsFragment;
import ui.statistics.listeners.StatisticsBackListener;
import app.model.NavigationButton;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

public final class StatisticsActivity extends BaseActivity {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling, and every result reaches the account service whatever its
        // request code.
        AccountManager.getAccountService(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // If the fragment manager throws IllegalStateException during back handling, for example
        // once state has been saved, the exception is caught and the press has no effect.
        try {
            FragmentManager fm = getSupportFragmentManager();
            // Zero entries means only the first fragment is showing, so instead of closing to
            // whatever lies beneath, the user is sent to MainDrawerActivity.
            if (fm.getBackStackEntryCount() == 0) {
                AppUtils.Helpers.logEvent("login - action - continue button tapped");
                AppUtils.Helpers.logEventWithParams("login - action - login button tapped", new AnalyticsParam("Button", "close"));
                startActivity(new Intent(this, MainDrawerActivity.class));
                // Finishing removes this screen from the task, so pressing back from the main
                // screen does not return here.
                finish();
                return;
            }
            // With entries on the stack, the default handling pops the top one.
            super.onBackPressed();
        } catch (IllegalStateException e) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The indicator is fixed to CLOSE, so the switch below always yields ic_action_close.
            // An enum constant not listed would reach the default branch and throw
            // NoWhenBranchMatchedException.
            NavigationButton indicator = NavigationButton.CLOSE;
            int iconId;
            // Map the navigation button to its toolbar icon
            switch (indicator) {
                case BACK:
                    iconId = R.drawable.ic_arrow_back;
                    break;
                case CLOSE:
                    iconId = R.drawable.ic_action_close;
                    break;
                case HOME:
                    iconId = R.drawable.ic_menu;
                    break;
                case NIGHTMODE_BACK:
                    iconId = R.drawable.ic_arrow_back_black;
                    break;
                case NIGHTMODE_CLOSE:
                    iconId = R.drawable.ic_close_black;
                    break;
                case HAMBURGER_EASTER_EGG:
                    iconId = R.drawable.ic_hamburger_emoji;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            actionBar.setHomeAsUpIndicator(iconId);
        }
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new StatisticsBackListener(this));
        // On recreation the fragment manager restores the fragment it already holds, and adding
        // another here would stack a second copy over it.
        if (savedInstanceState != null) {
            return;
        }
        // A non-null user service selects the full statistics fragment, and null selects the
        // logged-out variant.
        if (AccountManager.getUserService(this) != null) {
            FragmentTransaction a = getSupportFragmentManager().beginTransaction();
            a.add(R.id.fragmentContainer, new StatisticsFragment());
            a.commit();
            return;
        }
        FragmentTransaction a2 = getSupportFragmentManager().beginTransaction();
        a2.add(R.id.fragmentContainer, new LoggedOutStatisticsFragment());
        a2.commit();
    }
}
