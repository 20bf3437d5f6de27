/*
 * Rx callback that stores each emitted Location as the alert view's last location and then
 * refreshes the view through updateView; any other item type fails the cast.
 */
package app.alert.ui;

import android.location.Location;

import nl.talririx.views.alerts.v2.map.MapAlertView;
import rx.functions.Action1;

public final class AlertLocationAction<T> implements Action1 {
    public final MapAlertView view;

    @Override
    public void call(Object o) {
        Location location = (Location) o;
        this.view.lastLocation = location;
        this.view.updateView();
    }

    public AlertLocationAction(MapAlertView view){
        this.view = view;
    }
}
