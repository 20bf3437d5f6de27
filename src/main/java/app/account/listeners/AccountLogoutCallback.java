/*
 * Handles the result of a Parse cloud function call made from the account screen. When the call
 * failed because the session is invalid, the local login and subscription state is cleared and the
 * user is sent to the login screen.
 */
package app.account.listeners;

import android.content.Intent;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.Date;
import java.util.Map;

import app.config.contract.AppUtils;
import app.config.contract.AppUtils.Helpers;
import app.misc.SubscriptionManager;

import nl.talririx.controllers.activities.account.AccountActivity;
import nl.talririx.controllers.activities.login.LoginActivity;

public final class AccountLogoutCallback<T> implements FunctionCallback<Map<String, Object>> {
    public final AccountActivity activity;

    public AccountLogoutCallback(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    /**
     * A successful result, or any other error code, leaves the screen untouched.
     */
    @Override
    public void done(Map<String, Object> map, ParseException parseException) {
        // 209: the session token is no longer valid
        if (parseException != null && parseException.getCode() == 209) {
            ParseUser.logOut();
            // The event name depends on the logged-in flag, so the event has to be logged before
            // setLoggedIn clears that flag.
            Helpers.logEvent(AppUtils.Helpers.isLoggedIn(this.activity) ? "account - uitloggen facebook" : "account - uitloggen");
            AppUtils.Helpers.setLoggedIn(this.activity, false);
            SubscriptionManager.setProStatus(this.activity, false, false);
            SubscriptionManager.setExpireDate(this.activity, (Date) null);
            this.activity.finish();
            AccountActivity accountActivity = this.activity;
            accountActivity.startActivity(new Intent(accountActivity, LoginActivity.class));
        }
    }
}
