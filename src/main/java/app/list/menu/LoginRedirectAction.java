/*
 * Runs when the drawer's login button is tapped, through the ActionClickListener that
 * ProButtonHolder installs. It logs an analytics event, opens the login screen and reports the
 * bound divider item to the list listener when there is one.
 */
package app.list.menu;

import android.content.Intent;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.list.numbered.DividerListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.controllers.activities.login.LoginActivity;

public final class LoginRedirectAction extends Lambda implements Function0 {
    public LoginRedirectAction(ProButtonHolder owner, DividerListItem item) {
        super(0);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppUtils.Helpers.logEventWithParams("information dialog - closed", new AnalyticsParam[]{new AnalyticsParam("type", "login")});
        ProButtonHolder.contextOf(this.owner).startActivity(new Intent(ProButtonHolder.contextOf(this.owner), LoginActivity.class));
        DividerListItem data = this.item;
        if (data != null) {
            this.owner.listener.onListItemClicked(data);
        }

        // Kotlin's Function0 must return a value, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }

    public final ProButtonHolder owner;
    public final DividerListItem item;
}
