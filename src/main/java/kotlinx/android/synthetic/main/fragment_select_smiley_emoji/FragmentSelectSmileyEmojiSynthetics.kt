/** Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_select_smiley_emoji (on a Fragment): each looks its view up by id. */
package kotlinx.android.synthetic.main.fragment_select_smiley_emoji

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import lu.rtl.newmedia.rtltrafic.R

/**
 * Each access looks the view up again; fails when the fragment has no view or the id is missing.
 */
val Fragment.continueButton: TextView get() = view!!.findViewById<TextView>(R.id.continueButton)!!
val Fragment.emojiList: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.emojiList)!!
