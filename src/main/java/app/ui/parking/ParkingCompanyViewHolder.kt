/*
 * Binds a parking customer row: the "type (number)" label, an optional company name, and a choose
 * button whose look and clickability follow the item's selectionState. The three handled states
 * rebuild the button, the row's alpha and the click listeners, so only DEFAULT accepts taps.
 */
package app.ui.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.list.parking.ParkingCustomerListItem
import app.model.LoadingState
import app.model.item.ListItem
import app.ui.base.BaseViewHolder
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.LoaderButton

class ParkingCompanyViewHolder(parent: ViewGroup) : BaseViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_4411_customer, parent, false)) {

    override fun bind(item: ListItem?) {
        with(item as ParkingCustomerListItem?) {
            this?.apply {
                // For example, type "A" and number 12 show as "A (12)".
                itemView.findViewById<TextView>(R.id.licensePlateNumber).text = "${parkingCustomer.type} (${parkingCustomer.number})"

                itemView.findViewById<TextView>(R.id.carName).apply {
                    // A null or empty company hides the line rather than showing a blank.
                    parkingCustomer.company.takeIf { !it.isNullOrEmpty() }?.let {
                        text = it
                        visibility = View.VISIBLE
                    }
                    ?: run { visibility = View.GONE }
                }

                when (selectionState) {
                    // Only this state wires up clicks: the button starts the session flow, and a
                    // row tap goes through ChooseButtonClickListener with the row view.
                    LoadingState.DEFAULT -> {
                        itemView.findViewById<LoaderButton>(R.id.chooseButton).apply {
                            setOnClickListener(ParkingSessionClickListener(this@ParkingCompanyViewHolder, item as ParkingCustomerListItem))
                            setLoading(false)
                        }

                        itemView.alpha = 1f
                        itemView.setOnClickListener(ChooseButtonClickListener(itemView))
                    }
                    // Listeners are removed while loading, so repeated taps cannot start a second
                    // request.
                    LoadingState.LOADING -> {
                        itemView.findViewById<LoaderButton>(R.id.chooseButton).apply {
                            setLoading(true)
                            setOnClickListener(null)
                        }

                        itemView.alpha = 1f
                        itemView.setOnClickListener(null)
                    }
                    // Other rows fade to a quarter opacity and take no taps.
                    LoadingState.FADE_OUT -> {
                        itemView.findViewById<LoaderButton>(R.id.chooseButton).apply {
                            setLoading(false)
                            setOnClickListener(null)
                        }

                        itemView.alpha = 0.25f
                        itemView.setOnClickListener(null)
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
