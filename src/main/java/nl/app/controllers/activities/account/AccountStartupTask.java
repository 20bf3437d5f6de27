package nl.app.controllers.activities.account;

import app.billing.ProPurchaseManager;
import nl.talririx.controllers.activities.account.AccountActivity;

/**
 * Background start of the account screen: asks the store for the user's purchases, so an existing
 * Pro purchase is found and handled.
 */
public final class AccountStartupTask implements Runnable {
    /**
     * Kept only to reach its application context when the task runs.
     */
    public final AccountActivity activity;

    public AccountStartupTask(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The query gets the application context, not the activity itself.
        ProPurchaseManager.INSTANCE.queryPurchases(this.activity.getApplicationContext());
    }
}
