/*
 * Immutable model of a fleet dispatch message, with nested records for the sending company and for
 * the message text tagged with its language.
 */
package landeto.cits.sdk.core.model.response.fleet

import java.util.Date

data class FleetDispatchMessage(
        val type: Int,
        val id: String,
        val clientID: String,
        val timestamp: Date,
        val sender: DispatchSender,
        val content: DispatchMessageContent
) {
    /**
     * Sender is identified by company ID and label only.
     */
    data class DispatchSender(
            val companyID: String,
            val companyLabel: String
    )

    data class DispatchMessageContent(
            val language: String,
            val text: String
    )
}
