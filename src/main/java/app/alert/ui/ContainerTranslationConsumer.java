/*
 * Applies each emitted vertical offset to the alert container, but only in portrait; in other
 * orientations the value is dropped and the container keeps whatever translation it had.
 */
package app.alert.ui;

import android.widget.LinearLayout;

import app.config.contract.AppUtils.Helpers;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import rx.functions.Action1;

public final class ContainerTranslationConsumer<T> implements Action1<Float> {
    public final MapActivateAlertContainerView containerView;

    public ContainerTranslationConsumer(MapActivateAlertContainerView containerView) {
        this.containerView = containerView;
    }

    @Override
    public void call(Float translationY) {
        if (Helpers.isPortrait(this.containerView.getContext())) {
            LinearLayout linearLayout = this.containerView;
            linearLayout.setTranslationY(translationY.floatValue());
        }
    }
}
