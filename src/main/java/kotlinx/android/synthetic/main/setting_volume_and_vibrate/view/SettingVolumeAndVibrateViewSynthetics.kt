/** Stand-in for the kotlin-android-extensions synthetic properties of layout setting_volume_and_vibrate (on a View): each looks its view up by id. */
package kotlinx.android.synthetic.main.setting_volume_and_vibrate.view

import android.view.View
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.nightmode.NightmodeScrollView

/**
 * Looked up below this view at each access; fails when the id is absent.
 */
val View.scrollView: NightmodeScrollView get() = findViewById<NightmodeScrollView>(R.id.scrollView)!!
