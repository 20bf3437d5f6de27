/*
 * Binds one past parking session to a history row showing zone code, partner name, times, total
 * cost and license plate. Every value comes from the session wrapped by the list item, mostly from
 * its details object. Formatting of the times and the cost is delegated to app utility functions,
 * and the plate view receives the raw plate code.
 */
package app.ui.parking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.model.item.ListItem;
import app.list.parking.ParkingSessionListItem;
import app.ui.base.BaseViewHolder;
import nl.talririx.views.nightmode.NightmodeTextView;
import nl.talririx.views.parking.licenseplates.LicensePlateViewNL;
import app.util.LocalizedText;

public final class ParkingEntryViewHolder extends BaseViewHolder {

    public ParkingEntryViewHolder(final ViewGroup parent) {
        super(
            LocalizedText.inflate(
                parent,
                R.layout.list_item_parking_history_entry,
                parent,
                false)
        );
    }

    @Override
    public void bind(final ListItem item) {

        final ParkingSessionListItem parkingEntry =
            (ParkingSessionListItem) item;

        // A null item leaves the row showing whatever an earlier bind put there, since nothing is
        // cleared.
        if (parkingEntry != null) {

            View view = itemView;

            if (view != null) {

                // Each view is looked up on every bind, and the casts assume the layout's declared
                // view types.
                TextView zoneCodeLabelTv = ((NightmodeTextView) view.findViewById(R.id.zoneCodeLabelTv));
                // The location code is inserted into a formattable zone string resource.
                zoneCodeLabelTv.setText(view.getContext().getString(R.string.zone_common_formattable, parkingEntry.parkingSession.getDetails().getLocationCode()));
                TextView zoneLocationLabelTv = ((NightmodeTextView) view.findViewById(R.id.zoneLocationLabelTv));
                zoneLocationLabelTv.setText(parkingEntry.parkingSession.getDetails().getPartner());
                TextView timeLabelTv =  view.findViewById(R.id.timeLabelTv);

                // The whole time range text is built by formatSessionTimes from the session.
                timeLabelTv.setText(AppUtilsKt.formatSessionTimes(parkingEntry.parkingSession));

                TextView costLabelTv =
                        ((NightmodeTextView) view.findViewById(R.id.costLabelTv));
                Context context = view.getContext();

                // The cost string from formatSessionCost is wrapped in a second string resource
                // for display.
                costLabelTv.setText(context.getString(
                        R.string.parking_4411_total_cost_display,

                        AppUtilsKt.formatSessionCost(
                                parkingEntry.parkingSession,
                            view.getContext()
                        )
                    )
                );
                ((LicensePlateViewNL) view.findViewById(R.id.licensePlate))
                        .setLicensePlateCode(parkingEntry.parkingSession.getDetails().getLicensePlate());

            }

        }

    }

}
