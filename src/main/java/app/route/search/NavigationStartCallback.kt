package app.route.search

import app.config.contract.AppUtils
import app.reports.model.AnalyticsParam

/**
 * Outcome of starting navigation on the selected route: once it runs the route screen closes,
 * otherwise the start buttons come back.
 */
class NavigationStartCallback(private val fragment: RouteSelectFragment) : (Boolean) -> Unit {
    override fun invoke(started: Boolean) {
        if (started) {
            // Set before the activity finishes, while the fragment is still attached.
            fragment.navigationStarted = true
            AppUtils.Helpers.logEventWithParams("Route-VolgRoute", AnalyticsParam("type", "valsaren"))
            fragment.activity?.finish()
        } else {
            // On failure the user stays on the route screen and can try again.
            fragment.resetStartButtons()
        }
    }
}
