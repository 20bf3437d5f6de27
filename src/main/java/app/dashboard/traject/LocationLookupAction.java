/*
 * Background step of the average-speed progress update. It builds a trajectory progress result
 * only when the holder's stored avgSpeedCheck equals its current report. It then hands that
 * result, possibly null, to TrafficJamDetailsAction on the UI thread through Anko's uiThread.
 */
package app.dashboard.traject;

import android.location.Location;

import app.report.util.TrajectoryReportKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.jetbrains.anko.AnkoAsyncContext;

public final class LocationLookupAction extends Lambda implements Function1 {
    public final Location location;
    public final LocationListener2 owner;

    public LocationLookupAction(LocationListener2 locationListener, Location location) {
        super(1);
        this.owner = locationListener;
        this.location = location;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        if (asyncContext != null) {
            // The result is kept in a Ref so the UI-thread lambda can read the value computed
            // here.
            Ref.ObjectRef result = new Ref.ObjectRef<>();
            result.element = null;
            // Skipped when no check is stored or it is not equal to the current report; the null
            // result then makes the UI step show the details text.
            if (!(AvgSpeedReportViewHolder.getAvgSpeedCheck(this.owner.owner) == null || !Intrinsics.areEqual(AvgSpeedReportViewHolder.getAvgSpeedCheck(this.owner.owner), this.owner.owner.getCurrentReport()))) {
                result.element = TrajectoryReportKt.buildTrajectoryReport(this.owner.owner.getCurrentReport().asAvgSpeedCheck(), this.location, null);
            }
            org.jetbrains.anko.AsyncKt.uiThread(asyncContext, new TrafficJamDetailsAction(this, result));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
