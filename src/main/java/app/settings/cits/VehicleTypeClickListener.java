package app.settings.cits;

import android.view.View;

public final class VehicleTypeClickListener implements View.OnClickListener {
    public final VehicleFragment vehicleFragment;

    @Override
    public final void onClick(View view) {
        // Passes the fixed value 23 to setVehicleValue.
        VehicleFragment.access$setVehicleValue(vehicleFragment, 23);
    }

    public VehicleTypeClickListener(VehicleFragment vehicleFragment) {
        this.vehicleFragment = vehicleFragment;
    }
}
