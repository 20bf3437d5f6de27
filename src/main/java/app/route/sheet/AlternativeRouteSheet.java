/*
 * Bottom sheet that offers a faster alternative route. It shows the minutes saved from `route`,
 * and each button publishes an accepted or declined event for that route on the alternative-routes
 * bus, then closes the sheet. A one-second CountdownTask declines on its own when the count runs
 * out, and the static accessors give that task access to the count and the route. `route` must be
 * set before the views are set up.
 */
package app.route.sheet;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.sheet.BaseBottomSheetDialog;
import app.event.bus.AlternativeRouteEvent;
import app.event.bus.RouteEventBuses;
import app.route.model.FasterRouteResponse;

public class AlternativeRouteSheet extends BaseBottomSheetDialog {

    public AlternativeRouteEvent route;
    /**
     * One timer per sheet instance; once onDismiss cancels it, a java.util.Timer rejects any new
     * schedule.
     */
    public Timer timer = new Timer();

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_alternative_route;
    }

    /**
     * Dismisses only while still attached, resets isShowing, notifies any dismiss listener, and
     * cancels the timer so no countdown tick outlives the sheet.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
        isShowing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        timer.cancel();
    }

    @Override
    public void setupViews(View rootView) {
        TextView infoText = (TextView)rootView.findViewById(R.id.altRouteInfoTextView);
        Button noButton = (Button)rootView.findViewById(R.id.noButton);
        Button yesButton = (Button)rootView.findViewById(R.id.yesButton);

        infoText.setText(String.format(getString(R.string.alt_route_x_min_faster), route.minutesFaster));

        noButton.setOnClickListener(v -> {
            RouteEventBuses.getBusAlternativeRoutes().subject.onNext(new AlternativeRouteEvent(route.route, FasterRouteResponse.FASTER_ROUTE_DECLINED, null));
            dismissAllowingStateLoss();
        });

        yesButton.setOnClickListener(v -> {
            RouteEventBuses.getBusAlternativeRoutes().subject.onNext(new AlternativeRouteEvent(route.route, FasterRouteResponse.FASTER_ROUTE_ACCEPTED, null));
            dismissAllowingStateLoss();
        });

        // Reset before scheduling; with delay 0 the first tick runs at once, then every 1000 ms.
        secondsLeft = 5;
        timer.schedule(new CountdownTask(AlternativeRouteSheet.this, noButton), 0L, 1000L);

    }

    public int secondsLeft = 5;

    public static int getSecondsLeft(AlternativeRouteSheet alternativeRouteSheet) {
        return alternativeRouteSheet.secondsLeft;
    }

    /**
     * Returns the value it stored, so a caller can set and read in one step.
     */
    public static int setSecondsLeft(AlternativeRouteSheet alternativeRouteSheet, int i) {
        alternativeRouteSheet.secondsLeft = i;
        return i;
    }

    public static AlternativeRouteEvent getRoute(AlternativeRouteSheet alternativeRouteSheet) {
        return alternativeRouteSheet.route;
    }
}
