/*
 * Receives integer codes from an Rx stream and passes each one, null included but not the value
 * 37, to the alert view as its country code, then has the view refresh itself.
 */
package app.ui;

import nl.talririx.views.InformationAlertView;

import rx.functions.Action1;

public final class AlertCodeSubscriber implements Action1<Integer> {
    public final InformationAlertView informationAlertView;

    public AlertCodeSubscriber(InformationAlertView informationAlertView) {
        this.informationAlertView = informationAlertView;
    }

    @Override
    public void call(Integer o) {
        Integer num = (Integer) o;
        if (num == null || num.intValue() != 37) {
            InformationAlertView.setCountryCode(this.informationAlertView, num);
            InformationAlertView.updateFromView(this.informationAlertView);
        }
    }
}
