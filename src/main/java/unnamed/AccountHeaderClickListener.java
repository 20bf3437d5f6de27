/*
 * Handles clicks on a menu header whose target is a MenuHeaderHolder. Both branch values open
 * AccountActivity from the holder's context and then, if the holder has a current item, pass that
 * item to the holder's listener. Branch 0 first logs a hamburger-item analytics event; branch 1
 * skips the log. Any other branch value throws a NullPointerException on click, because throw null
 * throws one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.list.numbered.SeparatorListItem;
import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.list.menu.MenuHeaderHolder;
import nl.talririx.controllers.activities.account.AccountActivity;

public final class AccountHeaderClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and chooses the click behaviour; only 0 and 1 are handled.
     */
    public final int branch;
    /**
     * Cast to MenuHeaderHolder on every click, so any other type fails with a ClassCastException
     * when clicked.
     */
    public final Object target;

    public AccountHeaderClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            MenuHeaderHolder.contextOf((MenuHeaderHolder) this.target).startActivity(new Intent(MenuHeaderHolder.contextOf((MenuHeaderHolder) this.target), AccountActivity.class));
            MenuHeaderHolder menuHeaderHolder = (MenuHeaderHolder) this.target;
            SeparatorListItem separatorListItem = menuHeaderHolder.currentItem;
            // With no current item the activity is still started, but no listener callback fires.
            if (separatorListItem != null) {
                menuHeaderHolder.listener.onListItemClicked(separatorListItem);
                return;
            }
            return;
        }
        Helpers.logEventWithParams("hamburger - item - tapped", new AnalyticsParam[]{new AnalyticsParam("type", "accountLoggedInHeader")});
        MenuHeaderHolder.contextOf((MenuHeaderHolder) this.target).startActivity(new Intent(MenuHeaderHolder.contextOf((MenuHeaderHolder) this.target), AccountActivity.class));
        MenuHeaderHolder menuHeaderHolder2 = (MenuHeaderHolder) this.target;
        SeparatorListItem separatorListItem2 = menuHeaderHolder2.currentItem;
        if (separatorListItem2 != null) {
            menuHeaderHolder2.listener.onListItemClicked(separatorListItem2);
        }
    }
}
