/*
 * Binds the summary row of a chosen parking, showing the location code and the customer as "type
 * (number)"; a null item leaves the views untouched.
 */
package app.ui.parking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.list.parking.SelectedParkingCustomerListItem
import app.model.item.ListItem
import app.ui.base.BaseViewHolder
import lu.rtl.newmedia.rtltrafic.R

class ParkingSelectionViewHolder(parent: ViewGroup) : BaseViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_4411_selection_overview, parent, false)) {

    override fun bind(item: ListItem?) {
        with(item as SelectedParkingCustomerListItem?) {
            this?.apply {
                itemView.findViewById<TextView>(R.id.parkingName).text = locationCode
                // For example, type "B" and number 7 render as "B (7)".
                itemView.findViewById<TextView>(R.id.customerInformation).text = "${parkingCustomer.type} (${parkingCustomer.number})"
            }
        }
    }

}
