package nl.talririx.services.parking

import app.config.contract.AppUtils

/** Logs this message as an error under the class name of [owner] (the task that failed). */
internal fun String.logError(owner: Any) {
    // The owner comes first here, while Kotlin callers pass it after the message.
    AppUtils.Helpers.logError(owner, this)
}
