/*
 * Binds a parking location row with its code, an optional street name and a distance in metres,
 * and routes row taps to ParkingHeaderClickListener.
 */
package app.ui.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.list.parking.ParkingLocationListItem
import app.model.item.ListItem
import app.ui.base.BaseViewHolder
import lu.rtl.newmedia.rtltrafic.R

class ParkingLocationViewHolder(parent: ViewGroup) : BaseViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_4411_location, parent, false)) {

    val titleView: TextView = itemView.findViewById(com.facebook.R.id.title)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    val distanceView: TextView = itemView.findViewById(R.id.distance)

    override fun bind(item: ListItem?) {
        with(item as ParkingLocationListItem?) {
            this?.apply {
                titleView.text = location.code

                // Null or empty street names hide the subtitle view.
                location.street_name.takeIf { it?.isNotEmpty() ?: false }?.apply {
                    subtitleView.text = location.street_name
                    subtitleView.visibility = View.VISIBLE
                }
                        ?: run {
                    subtitleView.visibility = View.GONE
                }

                // toInt truncates, so a distance of 152.8 shows as "152m".
                distanceView.text = "${location.distance?.toInt()}m"
            }

            // Set outside the null check, so the listener is installed, with the possibly null
            // item, on every bind.
            itemView.setOnClickListener(ParkingHeaderClickListener(this@ParkingLocationViewHolder, this))
        }
    }
}
