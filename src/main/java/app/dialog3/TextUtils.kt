package app.dialog3

import android.widget.Toast

/**
 * The toast on screen now; a new message cancels it before showing its own.
 */
@JvmField
var toast: Toast? = null
