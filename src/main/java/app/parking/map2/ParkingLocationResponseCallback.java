/*
 * Handles the answer to a parking zone lookup started by RetrieveZoneClickListener, but only while
 * the manual input fragment is still added. An OK status hands the result to
 * ParkingManualInputFragment.handleLocationResult. NOT_FOUND shows the inline zone error, and
 * OTHER or NO_RESPONSE show a ParkingErrorDialog. After any of these, the continue button's
 * loading state is turned off.
 */
package app.parking.map2;

import android.view.View;
import android.widget.TextView;

import app.result.parking.Parking4411Result;
import app.model.PaymentStatus;
import app.dialog.parking.ParkingErrorDialog;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.LoaderButton;

public final class ParkingLocationResponseCallback extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object o) {
        Parking4411Result parkingLocationResponse = (Parking4411Result) o;
        if (parkingLocationResponse == null) {
            Intrinsics.checkNotNullParameter(null, "parkingLocationResponse");
            throw null;
        }
        if (this.owner.fragment.isAdded()) {
            PaymentStatus responseStatus = parkingLocationResponse.responseStatus;
            // A null responseStatus throws a NullPointerException at this switch; a constant not
            // listed falls through to the loader reset.
            switch (responseStatus) {
                case OK:
                    ParkingManualInputFragment.handleLocationResult(this.owner.fragment, parkingLocationResponse);
                    break;
                case NOT_FOUND:
                    TextView parkingZoneErrorTv = (TextView) this.owner.fragment.findCachedView(R.id.parkingZoneErrorTv);
                    Intrinsics.checkNotNullExpressionValue(parkingZoneErrorTv, "parkingZoneErrorTv");
                    parkingZoneErrorTv.setVisibility(View.VISIBLE);
                    break;
                case OTHER:
                case NO_RESPONSE:
                    new ParkingErrorDialog(this.owner.context, R.string.unfortunately_common, R.string.parking_4411_error_get_zone, false, null, null, 56).show();
                    break;
            }
            // Runs after every branch, undoing the setLoading(true) made in
            // RetrieveZoneClickListener.
            LoaderButton continueBtn = (LoaderButton) this.owner.fragment.findCachedView(R.id.continueBtn);
            continueBtn.setLoading(false);
        }
        return Unit.INSTANCE;
    }

    public ParkingLocationResponseCallback(RetrieveZoneClickListener retrieveZoneClickListener) {
        super(1);
        this.owner = retrieveZoneClickListener;
    }

    public final RetrieveZoneClickListener owner;
}
