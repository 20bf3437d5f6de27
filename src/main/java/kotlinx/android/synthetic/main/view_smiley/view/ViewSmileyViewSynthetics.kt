/** Stand-in for the kotlin-android-extensions synthetic properties of layout view_smiley (on a View): each looks its view up by id. */
package kotlinx.android.synthetic.main.view_smiley.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import lu.rtl.newmedia.rtltrafic.R

/**
 * Looked up below this view at each access; every property fails with NullPointerException when
 * its id is absent and ClassCastException when its type differs.
 */
val View.customSmiley: CircleImageView get() = findViewById<CircleImageView>(R.id.customSmiley)!!
val View.layoutSmiley: RelativeLayout get() = findViewById<RelativeLayout>(R.id.layoutSmiley)!!
val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val View.smiley: ImageView get() = findViewById<ImageView>(R.id.smiley)!!
val View.smileyEmoji: TextView get() = findViewById<TextView>(R.id.smileyEmoji)!!
val View.smileyText: TextView get() = findViewById<TextView>(R.id.smileyText)!!
val View.smileyWrapper: FrameLayout get() = findViewById<FrameLayout>(R.id.smileyWrapper)!!
