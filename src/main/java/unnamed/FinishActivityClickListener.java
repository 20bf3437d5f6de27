/*
 * Finishes the activity that hosts a ParkingDisabledFragment when clicked. Branch values 0 and 1
 * do the same thing; any other value throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import app.parking.map2.ParkingDisabledFragment;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            // getActivity returns null while the fragment is not attached. This check makes a late
            // click do nothing instead of throwing.
            Activity activity = ((ParkingDisabledFragment) obj).getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        Activity activity2 = ((ParkingDisabledFragment) obj).getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    public FinishActivityClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
