/*
 * Callback for the parking error dialog. It cancels the dialog, asks the launch task to schedule a
 * retry, and then leaves the screen. If the fragment manager has no back stack entries, the
 * hosting activity is finished; otherwise the top entry is popped.
 */
package app.parking.map2;

import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Context;

import app.dialog.parking.ParkingErrorDialog;
import app.launch2.Parking4411LaunchTask;
import app.util.singleton.SingletonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final Context context;
    public final ParkingMapFragment fragment;

    public DismissDialogAction(Context context, ParkingMapFragment fragment) {
        super(1);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        ParkingErrorDialog it = (ParkingErrorDialog)o;
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
        }

        it.cancel();
        SingletonHolder holder = Parking4411LaunchTask.Companion;
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ((Parking4411LaunchTask)holder.getInstance(context)).scheduleRetry(false);
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        // A null manager, as on a detached fragment, goes to the else branch, where the second
        // null check then does nothing.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() == 0) {
            Activity activity = this.fragment.getActivity();
            // getActivity can be null once the fragment is detached; in that case nothing is
            // finished.
            if (activity != null) {
                activity.finish();
            }
        } else {
            fragmentManager = this.fragment.getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }

        return Unit.INSTANCE;
    }
}
