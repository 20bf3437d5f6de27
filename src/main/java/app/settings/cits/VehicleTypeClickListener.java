/*
 * Click handler for the vehicle type row; it keeps its fragment and routes each click through the
 * fragment's static bridge.
 */
package app.settings.cits;

import android.view.View;

public final class VehicleTypeClickListener implements View.OnClickListener {
    public final VehicleFragment vehicleFragment;

    @Override
    public final void onClick(View view) {
        // Opens screen 9, the vehicle type choice.
        VehicleFragment.access$setVehicleValue(vehicleFragment, 9);
    }

    public VehicleTypeClickListener(VehicleFragment vehicleFragment) {
        this.vehicleFragment = vehicleFragment;
    }
}
