/*
 * Binds a saved licence plate row, showing the plate code, a check mark and an animated delete
 * area that opens while the row is selected.
 */
package app.ui.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.animation.ViewAnimationsKt
import app.list.parking.LicensePlateListItem
import app.model.item.ListItem
import app.ui.base.BaseViewHolder
import unnamed.ListItemClickListener
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.views.parking.licenseplates.LicensePlateViewNL

class LicensePlateViewHolder(parent: ViewGroup) : BaseViewHolder<ListItem>(LayoutInflater.from(parent.context).inflate(R.layout.list_item_license_plate, parent, false)) {

    override fun bind(item: ListItem?) {
        (item as LicensePlateListItem?)?.apply {
            val plate = itemView.findViewById<LicensePlateViewNL>(R.id.licensePlateView)
            plate.setLicensePlateCode(licensePlate.number)

            itemView.findViewById<ImageView>(R.id.listItemMenuChecked).apply {
                // The check mark shows only for an enabled row that is not selected; it hides once
                // the row is selected and the delete area opens.
                visibility = if (enabled && !selected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            if (selected) {
                // Expanding only when not already visible keeps rebinds of a selected row from
                // replaying the animation.
                if (itemView.findViewById<LinearLayout>(R.id.deleteLicensePlateLayout).visibility != View.VISIBLE) {
                    ViewAnimationsKt.expandHorizontally(itemView.findViewById<LinearLayout>(R.id.deleteLicensePlateLayout), null, 1)
                }
            } else {
                ViewAnimationsKt.collapseHorizontally(itemView.findViewById<LinearLayout>(R.id.deleteLicensePlateLayout), null, 1)
            }
        }

        // Row taps report code 0 and delete-area taps report code 1 to the same listener type.
        // Both are set even when the item is null.
        itemView.setOnClickListener(ListItemClickListener(0, this, item))

        itemView.findViewById<LinearLayout>(R.id.deleteLicensePlateLayout)
                .setOnClickListener(ListItemClickListener(1, this, item))
    }

}
