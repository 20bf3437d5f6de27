package nl.talririx.services.parking

import android.app.Activity
import app.dialog.parking.UnauthorizedDialog

/**
 * Just this class will open the dialog on the UI thread when the response status
 * needs to be shown
 *
 * @param activity The Activity to show the dialog in
 */
class ResponseStatusDialogRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        // This must run on the UI thread, since it shows a dialog tied to the activity.
        UnauthorizedDialog(activity).show()
    }
}
