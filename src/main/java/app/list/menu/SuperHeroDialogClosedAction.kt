/*
 * Runs when the information dialog is closed: it logs a "closed" analytics event with type
 * becomeSuperHero, then starts the pro purchase flow.
 */
package app.list.menu

import android.app.Activity
import app.config.contract.AppUtils
import app.billing.ProPurchaseManager
import app.billing.ProPurchaseManager.INSTANCE as ProPurchaseManager
import app.reports.model.AnalyticsParam
import app.list.numbered.DividerListItem

class SuperHeroDialogClosedAction(@JvmField val holder: ProButtonHolder, @JvmField val settings: DividerListItem) : () -> Unit {
    override fun invoke() {
        AppUtils.Helpers.logEventWithParams("information dialog - closed", AnalyticsParam("type", "becomeSuperHero"))
        // The holder's context is cast to Activity, so this throws ClassCastException if the row
        // sits under any other context.
        ProPurchaseManager.launchProPurchase(holder.context as Activity, ResultHandler(this))
    }
}
