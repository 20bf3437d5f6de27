/*
 * Tracks how long the connection has been flagged as disconnected and clears events once that
 * passes a minute. It also answers host Ping messages with a Pong. onStart schedules
 * checkConnection every second on the base scheduler. Outside code sets isDisconnected, which is
 * the only input to the timer.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import android.util.Log
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType
import landeto.cits.sdk.core.model.response.special.Ping
import landeto.cits.sdk.core.utils.DateHelper
import landeto.cits.sdk.core.utils.DateHelper.INSTANCE as DateHelper
import org.json.JSONException
import org.json.JSONObject

class CITSConnectionValidationTask(
    context: Context,
    webSocketManager: CITSWebSocketManager,
    val onEventClearCallback: () -> Unit
) : BaseCITSTask(context, webSocketManager) {

    override val TAG = "ConnectionValidation"

    companion object {
        const val EXECUTE_INTERVAL = 1000L
        private const val DISCONNECTION_TIMEOUT = 60000 // 60 seconds
    }

    /**
     * Written from outside and only read by checkConnection.
     */
    var isDisconnected = false
    private var disconnectTime: Long = 0

    override fun onStart() {
        scheduleAtFixedRate(
            task = ::checkConnection,
            period = EXECUTE_INTERVAL
        )
    }

    override fun onStop() {
    }

    fun checkConnection() {
        if (isDisconnected) {
            // The counter grows by the nominal interval, not by measured time. For example, after
            // 60 disconnected ticks it holds 60000, which is not greater than the timeout. Tick 61
            // reaches 61000, so the callback fires and the counter resets. The callback then
            // repeats every 61 ticks while the connection stays disconnected.
            disconnectTime += EXECUTE_INTERVAL
            if (disconnectTime > DISCONNECTION_TIMEOUT) {
                onEventClearCallback.invoke()
                disconnectTime = 0
            }
        } else {
            // Any connected tick discards the time gathered so far.
            disconnectTime = 0
        }
    }

    /**
     * Sends a Pong response back to the host platform to indicate round-trip time (RTT).
     * @param ping The Ping message JSON object received from the host platform
     */
    fun sendPong(ping: JSONObject) {
        try {
            // The host's own timestamp is echoed back, so the host can compute the round-trip
            // time.
            val timestampCP = Ping(ping).timestampCP
            val timestampUTC = DateHelper.getTimestampUTC()

            val pongJson = JSONObject()
            val pongMessage = try {
                pongJson.put("type", "Pong")
                pongJson.put("timestampCP", timestampCP)
                pongJson.put("timestampSDK", timestampUTC)
                pongJson.toString()
            } catch (e: JSONException) {
                ""
            }

            webSocketManager.sendMessage(pongMessage, OBUProxyMessageType.CITS)
        } catch (e: Exception) {
            // Failures when parsing the Ping or sending are logged and not rethrown.
            Log.e(TAG, "Error sending Pong", e)
        }
    }
}
