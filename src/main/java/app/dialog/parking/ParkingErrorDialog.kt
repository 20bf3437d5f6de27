package app.dialog.parking

import android.app.AlertDialog
import android.content.Context
import lu.rtl.newmedia.rtltrafic.R

/**
 * Error dialog of the parking screens. Without retry it has one OK button, which runs onRetry when
 * given and otherwise closes the dialog; with retry it adds a retry button (its text retryTextRes
 * or "try again") that runs onRetry, and OK only closes.
 */
class ParkingErrorDialog(
    context: Context,
    titleRes: Int,
    message: CharSequence,
    retry: Boolean = false,
    retryTextRes: Int? = null,
    val onRetry: ((ParkingErrorDialog) -> Any?)? = null
) : AlertDialog(context, R.style.Theme_Default_Dialog_Alert) {

    /**
     * With retry, OK moves to the negative button and the action goes on the positive one, so the
     * positive button always runs act().
     */
    init {
        setTitle(titleRes)
        setMessage(message)
        if (retry) {
            setButton(BUTTON_NEGATIVE, context.getText(R.string.action_ok)) { _, _ -> cancel() }
            // A null retryTextRes falls back to the stock try-again text.
            setButton(BUTTON_POSITIVE, context.getText(retryTextRes ?: R.string.common_try_again)) { _, _ -> act() }
        } else {
            setButton(BUTTON_POSITIVE, context.getText(R.string.action_ok)) { _, _ -> act() }
        }
    }

    /**
     * Takes the message as a string resource, resolved through the given context before the main
     * constructor runs.
     */
    constructor(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        retry: Boolean = false,
        retryTextRes: Int? = null,
        onRetry: ((ParkingErrorDialog) -> Any?)? = null
    ) : this(context, titleRes, context.getText(messageRes), retry, retryTextRes, onRetry)

    // Default-argument constructor for Java; bits 8, 16 and 32 of the mask mean retry, the retry
    // text and the action were omitted.
    constructor(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        retry: Boolean,
        retryTextRes: Int?,
        onRetry: ((ParkingErrorDialog) -> Any?)?,
        mask: Int
    ) : this(
        context, titleRes, messageRes,
        if (mask and 8 != 0) false else retry,
        if (mask and 16 != 0) null else retryTextRes,
        if (mask and 32 != 0) null else onRetry
    )

    /**
     * Without onRetry this cancels the dialog, which also reaches any cancel listener, not just a
     * dismiss.
     */
    private fun act() {
        val action = onRetry
        if (action != null) action(this) else cancel()
    }
}
