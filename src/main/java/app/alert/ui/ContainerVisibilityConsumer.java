/*
 * Shows or hides the alert container from an emitted flag: true maps to 8 (View.GONE), which also
 * removes it from layout, and false maps to 0 (View.VISIBLE).
 */
package app.alert.ui;

import android.widget.LinearLayout;

import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import rx.functions.Action1;

public final class ContainerVisibilityConsumer<T> implements Action1<Boolean> {
    public final MapActivateAlertContainerView containerView;

    public ContainerVisibilityConsumer(MapActivateAlertContainerView containerView) {
        this.containerView = containerView;
    }

    @Override
    public void call(Boolean hide) {
        LinearLayout linearLayout = this.containerView;
        linearLayout.setVisibility(hide.booleanValue() ? 8 : 0);
    }
}
