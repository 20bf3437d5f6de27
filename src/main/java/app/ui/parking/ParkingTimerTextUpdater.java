/*
 * Kotlin three-argument callback that receives hour, minute and second strings. It holds the
 * target TextView and the active session listener, whose menu holder supplies the context.
 */
package app.ui.parking;

import android.content.Context;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import nl.talririx.services.parking.Parking4411Service;

/* Shows the remaining time as hours:minutes:seconds, or clears the session
 * once the service no longer has an active parking session.
 */
public final class ParkingTimerTextUpdater extends Lambda<Unit> implements Function3<String, String, String, Unit> {
    public final TextView timerView;
    public final ActiveSessionListener owner;

    @Override
    public Unit invoke(String hour, String minute, String second) {
        String hours = (String) hour;
        String minutes = (String) minute;
        String seconds = (String) second;

        Context context = owner.menuHolder.getContext();

        // The parking service singleton is queried on every call, so a session that ended
        // elsewhere clears the holder on the next tick instead of leaving a stale time.
        if (((Parking4411Service) Parking4411Service.Companion.getInstance(context)).getActiveParkingSession() == null) {
            owner.menuHolder.clearSession();

        } else {
            TextView textView = timerView;

            // The parts are joined exactly as given, with no padding. For example, 1, 05 and 09
            // display as 1:05:09.
            textView.setText(
                    new StringBuilder().
                    append(hours).
                    append(':').
                    append(minutes).
                    append(':').
                    append(seconds).
                    toString());
        }

        return Unit.INSTANCE;
    }

    public ParkingTimerTextUpdater(TextView textView, ActiveSessionListener activeSessionListener) {
        // The arity passed to Lambda is 3, matching invoke's three parameters.
        super(3);
        this.timerView = textView;
        this.owner = activeSessionListener;
    }
}
