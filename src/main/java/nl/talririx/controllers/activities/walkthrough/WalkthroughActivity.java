/*
 * Hosts the first-run walkthrough. onCreate configures the toolbar, registers a back-stack
 * listener and hides the status bar. On a first creation it adds either WalkthroughTermsFragment2
 * for the touring flavor or the screen MainNavigator builds from the NEW_WALKTHROUGH extra. A back
 * press with an empty fragment stack opens MainDrawerActivity and finishes. When closeAppOnDestroy
 * has been set through setCloseAppOnDestroy, onDestroy broadcasts the close-app intent. Both
 * setTitle overloads write to the toolbarTitle TextView, while the action bar title is kept empty.
 */
package nl.talririx.controllers.activities.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.nav.MainNavigator;
import app.walkthrough.WalkthroughTermsFragment2;
import ui.walkthrough.listeners.WalkthroughBackListener;
import ui.walkthrough.listeners.WalkthroughBackStackListener;
import app.misc.AppVariant;
import app.model.NavigationButton;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

public final class WalkthroughActivity extends BaseActivity {
    /**
     * Defaults to false, and only a true value makes onDestroy send the intent_close_app
     * broadcast.
     */
    public boolean closeAppOnDestroy;
    /**
     * Created with the activity and used only in onCreate to build the first fragment for
     * non-touring builds.
     */
    public MainNavigator mainNavigator = new MainNavigator();

    public WalkthroughActivity() {
        new Bundle();
    }

    public final void setCloseAppOnDestroy(boolean closeApp) {
        this.closeAppOnDestroy = closeApp;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the account service after the base handling, whatever the
        // request code.
        AccountManager.getAccountService(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // An IllegalStateException raised during back handling is caught, so the press is dropped.
        try {
            FragmentManager fm = getSupportFragmentManager();
            // An empty back stack means the first walkthrough screen is showing, so back leaves to
            // MainDrawerActivity instead of closing the task.
            if (fm.getBackStackEntryCount() == 0) {
                startActivity(new Intent(this, MainDrawerActivity.class));
                finish();
                return;
            }
            super.onBackPressed();
        } catch (IllegalStateException e) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            FragmentManager fm = getSupportFragmentManager();
            // After super.onCreate, a recreated activity already has its back stack restored, so
            // this count can be nonzero after a configuration change; on a first launch it is 0.
            int backStackCount = fm.getBackStackEntryCount();
            // This starting value survives only for HAMBURGER_EASTER_EGG, which neither fixed
            // indicator below reaches.
            int iconId = R.drawable.ic_hamburger_emoji;
            // Show a back arrow when fragments are stacked, otherwise a close icon
            if (backStackCount > 0) {
                // A stacked fragment means the toolbar should go back one step, so this branch
                // yields ic_arrow_back.
                NavigationButton indicator = NavigationButton.BACK;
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
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                // With nothing stacked, the toolbar closes the walkthrough, so this branch yields
                // ic_action_close.
                NavigationButton indicator = NavigationButton.CLOSE;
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
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            actionBar.setHomeAsUpIndicator(iconId);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is looked up again and null-checked before the navigation click handler is
        // attached.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new WalkthroughBackListener(this));
        }
        // The listener is registered on every creation, including recreation, because a new
        // activity instance has none.
        getSupportFragmentManager().addOnBackStackChangedListener(new WalkthroughBackStackListener(this));
        hideStatusBar();
        // Fragments are added only on a first creation, because after recreation the fragment
        // manager restores the ones it held.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A missing NEW_WALKTHROUGH extra counts as false, and the value is boxed before being
            // passed to createScreen.
            transaction.add(R.id.fragmentContainer,
                    AppVariant.isTouringFlavor() ? new WalkthroughTermsFragment2()
                    : mainNavigator.createScreen(Boolean.valueOf(getIntent().getBooleanExtra("NEW_WALKTHROUGH", false))));
            transaction.commit();
        }
        // The default locale's language and country, for example "en" and "US", are logged
        // together as a LocaleInfo event.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale countryLocale = Locale.getDefault();
        String country = countryLocale.getCountry();
        // This is the framework android.app ActionBar, separate from the support action bar set up
        // above; it is hidden whenever one exists.
        if (getActionBar() != null) {
            android.app.ActionBar frameworkActionBar = getActionBar();
            if (frameworkActionBar != null) {
                frameworkActionBar.hide();
            }
        }
        AppUtils.Helpers.logEventWithParams("LocaleInfo", new AnalyticsParam("country", country), new AnalyticsParam("language", language));
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.closeAppOnDestroy) {
            // The broadcast action string comes from a resource, so it goes to receivers
            // registered for that action.
            sendBroadcast(new Intent(getString(R.string.intent_close_app)));
        }
    }

    public void setTitle(CharSequence title) {
        // The title is shown in the toolbarTitle view rather than in the action bar, whose title
        // onCreate sets to empty.
        TextView textView = (TextView) findViewById(R.id.toolbarTitle);
        textView.setText(title);
    }

    /**
     * This overload does the same for a string resource id.
     */
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.toolbarTitle)).setText(titleId);
    }

    // No-op
    public final void setAnimated(boolean animated) {
    }
}
