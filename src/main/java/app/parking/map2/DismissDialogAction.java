package app.parking.map2;

import android.app.Activity;
import android.content.Context;

import app.dialog.parking.ParkingErrorDialog;
import app.launch2.Parking4411LaunchTask;
import app.util.singleton.SingletonHolder;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

/**
 * Closes the parking error dialog, schedules a retry of the launch task, then leaves the screen.
 */
public final class DismissDialogAction extends Lambda implements Function1 {
    public final Context $context;
    public final ParkingMapFragment this$0;

    public DismissDialogAction(Context context, ParkingMapFragment fragment) {
        super(1);
        this.$context = context;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(Object o) {
        ParkingErrorDialog it = (ParkingErrorDialog)o;
        if (it == null) {
            Intrinsics.a("it");
        }

        it.cancel();
        SingletonHolder holder = Parking4411LaunchTask.Companion;
        Context context = this.$context;
        Intrinsics.a(context, "context");
        Parking4411LaunchTask.scheduleRetry$default((Parking4411LaunchTask)holder.getInstance(context), false, 1);
        b.m.a.l_2 fragmentManager = this.this$0.mFragmentManager;
        // With an empty back stack the whole activity is finished; otherwise only this fragment is
        // popped.
        if (fragmentManager != null && fragmentManager.b() == 0) {
            Activity activity = this.this$0.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            fragmentManager = this.this$0.mFragmentManager;
            if (fragmentManager != null) {
                fragmentManager.e();
            }
        }

        return Unit.a;
    }
}
