/*
 * Binds a licence plate row for choosing a car to park, reusing the customer row layout. It shows
 * the plate number and name and labels the button with the common start text. selectionState then
 * decides whether the button and row take taps, show a loader or fade out.
 */
package app.ui.parking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.list.parking.ParkingLicensePlateListItem
import app.model.LoadingState
import app.model.item.ListItem
import app.ui.base.BaseViewHolder
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.LoaderButton

class ParkingCustomerViewHolder(parent: ViewGroup) : BaseViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_4411_customer, parent, false)) {

    override fun bind(item: ListItem?) {
        with(item as ParkingLicensePlateListItem?) {
            this?.apply {
                itemView.findViewById<TextView>(R.id.licensePlateNumber).text = licensePlate.number

                itemView.findViewById<TextView>(R.id.carName).text = licensePlate.name

                // The button text is set on every bind, since this layout is shared with the
                // company row.
                itemView.findViewById<LoaderButton>(R.id.chooseButton)
                        .setButtonText(context.getString(R.string.common_start))

                when (selectionState) {
                    // Here the button leads on to zone choice and a row tap goes through
                    // PrimaryButtonClickListener. No other state installs listeners.
                    LoadingState.DEFAULT -> {
                        itemView.findViewById<LoaderButton>(R.id.chooseButton).apply {
                            setOnClickListener(ParkingZoneClickListener(this@ParkingCustomerViewHolder, item as ParkingLicensePlateListItem))
                            setLoading(false)
                        }

                        itemView.alpha = 1f
                        itemView.setOnClickListener(PrimaryButtonClickListener(itemView))
                    }
                    // The loader spins and both click listeners are cleared, so the start cannot
                    // be triggered twice.
                    LoadingState.LOADING -> {
                        itemView.findViewById<LoaderButton>(R.id.chooseButton).apply {
                            setLoading(true)
                            setOnClickListener(null)
                        }

                        itemView.alpha = 1f
                        itemView.setOnClickListener(null)
                    }
                    // A faded row sits at 0.25 alpha with no listeners.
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
