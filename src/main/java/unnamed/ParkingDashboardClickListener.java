/*
 * Opens the parking location from a Parking4411DashboardView. Branch values 0 and 1 make the same
 * call, any other value throws a NullPointerException, and the clicked view is not used.
 */
package unnamed;

import android.view.View;

import nl.talririx.views.Parking4411DashboardView;

public final class ParkingDashboardClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            Parking4411DashboardView.openParkingLocation((Parking4411DashboardView) obj);
        } else {
            Parking4411DashboardView.openParkingLocation((Parking4411DashboardView) obj);
        }
    }

    public ParkingDashboardClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
