/** Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_select_smiley_home (on a Fragment): each looks its view up by id. */
package kotlinx.android.synthetic.main.fragment_select_smiley_home

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import lu.rtl.newmedia.rtltrafic.R

/**
 * Each access looks the view up again; fails with NullPointerException when the fragment has no
 * view or the id is missing. The receiver type separates it from View.closeButton.
 */
val Fragment.closeButton: ImageView get() = view!!.findViewById<ImageView>(R.id.closeButton)!!
val Fragment.continueSmileyPhotoButton: TextView get() = view!!.findViewById<TextView>(R.id.continueSmileyPhotoButton)!!
val Fragment.editSmileyPhotoButton: TextView get() = view!!.findViewById<TextView>(R.id.editSmileyPhotoButton)!!
val Fragment.menuItems: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.menuItems)!!
val Fragment.smileyPhoto: CircleImageView get() = view!!.findViewById<CircleImageView>(R.id.smileyPhoto)!!
val Fragment.smileyPhotoOverlay: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.smileyPhotoOverlay)!!
val Fragment.smileySubtitle: TextView get() = view!!.findViewById<TextView>(R.id.smileySubtitle)!!
