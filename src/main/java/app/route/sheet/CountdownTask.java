/*
 * Timer task that drives the auto-decline countdown of an AlternativeRouteSheet. Each tick runs on
 * the Timer thread: it posts a label update to the button's UI thread, decrements the owner's
 * counter, and at zero publishes a declined event, dismisses the owner and cancels itself.
 * Starting from 5, the counter reaches 0 on the fifth tick, about 4 s after the first since ticks
 * run at 0, 1, 2, 3 and 4 s.
 */
package app.route.sheet;

import android.widget.Button;

import java.util.TimerTask;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.AlternativeRouteEvent;
import app.event.bus.RouteEventBuses;
import app.route.model.FasterRouteResponse;

public class CountdownTask extends TimerTask {
    public final Button button;
    public final AlternativeRouteSheet owner;

    CountdownTask(AlternativeRouteSheet owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void run() {
        // Ticks do nothing once the sheet is detached.
        if (owner.isAdded()) {
            button.post(() -> {
                // Checked again because the sheet can detach between posting and the runnable
                // running on the UI thread.
                if (owner.isAdded()) {
                    button.setText(owner.getString(R.string.action_no) + " (" + AlternativeRouteSheet.getSecondsLeft(owner) + ")");
                }
            });
            AlternativeRouteSheet.setSecondsLeft(owner, AlternativeRouteSheet.getSecondsLeft(owner) - 1);
            // Reached on the Timer thread, so the event is published from there rather than from
            // the UI thread.
            if (AlternativeRouteSheet.getSecondsLeft(owner) <= 0) {
                RouteEventBuses.getBusAlternativeRoutes().subject.onNext(new AlternativeRouteEvent(AlternativeRouteSheet.getRoute(owner).route, FasterRouteResponse.FASTER_ROUTE_DECLINED, null));
                owner.dismissAllowingStateLoss();
                this.cancel();
            }
        }
    }
}
