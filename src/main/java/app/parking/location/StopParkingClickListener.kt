/*
 * Asks for confirmation before a parking session is stopped. A click on the bound view opens a
 * yes/no dialog: the yes button gets a StopSessionClickListener holding this listener and the
 * clicked view, and the no button uses the shared cancel listener.
 */
package app.parking.location

import android.view.View
import app.parking.location.DialogCancelListener.INSTANCE as DialogCancelListener
import androidx.fragment.app.FragmentActivity
import app.dialog.alert.StyledAlertDialog
import lu.rtl.newmedia.rtltrafic.R

internal class StopParkingClickListener(
    @JvmField val fragment: ParkingSessionDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        StyledAlertDialog(fragment.activity as FragmentActivity)
            .setTitle(fragment.getString(R.string.parking_4411_stop_parking))
            .setMessage(fragment.getString(R.string.parking_4411_confirm_stop))
            .setPositiveButton(R.string.action_yes,StopSessionClickListener(this,v))
            .setNegativeButton(R.string.action_no,DialogCancelListener)
            .show()
    }

}
