/** Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_parking_location_map (on a Fragment): each looks its view up by id. */
package kotlinx.android.synthetic.main.fragment_parking_location_map

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.nightmode.NightmodeLinearLayout

/**
 * Each access looks the view up again; none is cached. Fails with NullPointerException before the
 * fragment has a view, after it is destroyed, or when the id is missing.
 */
val Fragment.manualInputTooltip: TextView get() = view!!.findViewById<TextView>(R.id.manualInputTooltip)!!
val Fragment.mapLayout: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.mapLayout)!!
val Fragment.parkingOverlayLoader: NightmodeLinearLayout get() = view!!.findViewById<NightmodeLinearLayout>(R.id.parkingOverlayLoader)!!
val Fragment.parkingOverlayLoaderTitle: TextView get() = view!!.findViewById<TextView>(R.id.parkingOverlayLoaderTitle)!!
val Fragment.parkingZoneLicenseViewLayout: NightmodeLinearLayout get() = view!!.findViewById<NightmodeLinearLayout>(R.id.parkingZoneLicenseViewLayout)!!
val Fragment.progressBar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progressBar)!!
/**
 * Same name as View.retryButton elsewhere; the import decides which one is used.
 */
val Fragment.retryButton: TextView get() = view!!.findViewById<TextView>(R.id.retryButton)!!
val Fragment.zoomInTooltip: TextView get() = view!!.findViewById<TextView>(R.id.zoomInTooltip)!!
