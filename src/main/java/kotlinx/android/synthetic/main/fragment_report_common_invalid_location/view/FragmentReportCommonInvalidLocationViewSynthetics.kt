/** Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_report_common_invalid_location (on a View): each looks its view up by id. */
package kotlinx.android.synthetic.main.fragment_report_common_invalid_location.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import lu.rtl.newmedia.rtltrafic.R

/**
 * Looked up below this view at each access; fails with NullPointerException when the id is absent.
 */
val View.closeButton: ImageView get() = findViewById<ImageView>(R.id.closeButton)!!
val View.errorMessage: TextView get() = findViewById<TextView>(R.id.errorMessage)!!
val View.retryButton: TextView get() = findViewById<TextView>(R.id.retryButton)!!
