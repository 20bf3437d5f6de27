/*
 * Binds a search-list row for a default destination: the title, an optional subtitle, an icon and
 * the item's click listener.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.SearchDefaultDestinationItem
import app.ui.base.BaseViewHolder
import lu.rtl.newmedia.rtltrafic.R

class SearchDefaultDestinationViewHolder(
  parent: ViewGroup?
) : BaseViewHolder<SearchDefaultDestinationItem>(LayoutInflater.from(parent?.context).inflate(R.layout.list_item_search_default_destination, parent, false)) {
  override fun bind(listItem: SearchDefaultDestinationItem) {
    // The views are looked up on every bind instead of being cached.
    val txtTitle = findChildView(R.id.txtTitle) as TextView
    val txtSubtitle = findChildView(R.id.txtSubtitle) as TextView
    val imgIcon = findChildView(R.id.imgIcon) as ImageView

    txtTitle.text = listItem.title

    // A null or empty subtitle clears any stale text left by a recycled row and uses GONE, so the
    // row takes no space for it.
    if (!listItem.subtitle.isNullOrEmpty()) {
      txtSubtitle.text = listItem.subtitle
      txtSubtitle.visibility = View.VISIBLE
    } else {
      txtSubtitle.text = null
      txtSubtitle.visibility = View.GONE
    }
    imgIcon.setImageResource(listItem.iconRes)

    // Replaces the listener from any earlier bind.
    itemView.setOnClickListener(listItem.onClickListener)
  }
}
