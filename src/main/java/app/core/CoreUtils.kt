package app.core

import android.content.Context
import app.config.contract.AppUtils
import app.core.common.navigation.event.GlobalEvent
import event.bus.EventBusSubscriber

/**
 * The app helpers the overlay window uses: orientation, distance texts and the global event bus.
 */
object CoreUtils {
    val globalEventBus: EventBusSubscriber<GlobalEvent>
        get() = AppUtils.Helpers.getGlobalEventBus()

    /**
     * A null context is passed on as it is.
     */
    fun isPortrait(context: Context?): Boolean = AppUtils.Helpers.isPortrait(context)

    fun formatDistance(context: Context?, meters: Float): String? = AppUtils.Helpers.formatDistance(context, meters)

    /**
     * The meters are converted to a float for the shared helper; longDescription and
     * includeExtraLine are passed through.
     */
    fun formatDistanceDetailed(context: Context?, meters: Int, longDescription: Boolean, includeExtraLine: Boolean): String? =
        AppUtils.Helpers.formatDistanceDetailed(context, meters.toFloat(), longDescription, includeExtraLine)
}
