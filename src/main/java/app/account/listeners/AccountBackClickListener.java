/*
 * Routes a click on its view to the account activity's back handling, so the view acts like the
 * system back key.
 */
package app.account.listeners;

import android.view.View;

import nl.talririx.controllers.activities.account.AccountActivity;

public final class AccountBackClickListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AccountBackClickListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
