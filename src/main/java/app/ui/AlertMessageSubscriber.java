/*
 * Forwards each connection state from an Rx stream to the information alert view. It stores the
 * state first and then asks the view to refresh, so the refresh works from the new state.
 */
package app.ui;

import n.a.f.o.connection.ConnectionState;

import nl.talririx.views.InformationAlertView;

import rx.functions.Action1;

public final class AlertMessageSubscriber implements Action1<ConnectionState> {
    public final InformationAlertView informationAlertView;

    public AlertMessageSubscriber(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public void call(ConnectionState o) {
        ConnectionState connectionState = (ConnectionState) o;
        InformationAlertView.setConnectionState(this.informationAlertView, connectionState);
        InformationAlertView.updateFromView(this.informationAlertView);
    }
}
