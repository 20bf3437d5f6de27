/*
 * Handles a tap on the header's create-account button. It logs an analytics event, opens the
 * registration screen, then reports the holder's current item to the list listener. That last step
 * is skipped while currentItem is still null, which is the case until bind has run.
 */
package app.list.menu;

import android.content.Intent;
import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.list.numbered.SeparatorListItem;
import nl.talririx.controllers.activities.register.RegisterActivity;

public final class CreateAccountClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppUtils.Helpers.logEventWithParams("hamburger - item - tapped", new AnalyticsParam[]{new AnalyticsParam("type", "createAccountHeader")});
        MenuHeaderHolder.contextOf(this.holder).startActivity(new Intent(MenuHeaderHolder.contextOf(this.holder), RegisterActivity.class));
        MenuHeaderHolder owner = this.holder;
        SeparatorListItem currentItem = owner.currentItem;
        if (currentItem != null) {
            owner.listener.onListItemClicked(currentItem);
        }

    }

    public final MenuHeaderHolder holder;

    public CreateAccountClickListener(MenuHeaderHolder holder) {
        this.holder = holder;
    }
}
