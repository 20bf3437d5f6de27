/*
 * Handles the continue button on the manual parking-code screen and logs each click. When the code
 * field is non-empty, it shows loading and asks Parking4411Api for the location details of that
 * code, with ParkingLocationResponseCallback handling the answer. An empty field shows the zone
 * error and keeps the button out of its loading state.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.logging.ReportLogger;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class RetrieveZoneClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ReportLogger.logButtonClick("retrieve parking zone button");
        AppCompatEditText editParkingCodeEt = (NightmodeEditText) this.fragment.findCachedView(R.id.editParkingCodeEt);
        Intrinsics.checkNotNullExpressionValue(editParkingCodeEt, "editParkingCodeEt");
        String code = String.valueOf(editParkingCodeEt.getText());
        // Only emptiness is checked: a code of just " " has length 1 and is sent as typed.
        if (code.length() > 0) {
            LoaderButton continueBtn = (LoaderButton) this.fragment.findCachedView(R.id.continueBtn);
            continueBtn.setLoading(true);
            Parking4411Api.INSTANCE.getParkingLocationDetailsFromCode(this.context, code, new ParkingLocationResponseCallback(this));
            return;
        }
        TextView parkingZoneErrorTv = (TextView) this.fragment.findCachedView(R.id.parkingZoneErrorTv);
        Intrinsics.checkNotNullExpressionValue(parkingZoneErrorTv, "parkingZoneErrorTv");
        parkingZoneErrorTv.setVisibility(View.VISIBLE);
        LoaderButton continueBtn2 = (LoaderButton) this.fragment.findCachedView(R.id.continueBtn);
        continueBtn2.setLoading(false);
    }

    public RetrieveZoneClickListener(ParkingManualInputFragment parkingManualInputFragment, Context context) {
        this.fragment = parkingManualInputFragment;
        this.context = context;
    }

    /**
     * Used for the API request and, through ParkingLocationResponseCallback, for its error dialog.
     */
    public final Context context;
    public final ParkingManualInputFragment fragment;
}
