/*
 * Redraws the inner-shadow view whenever a Boolean arrives on the stream. The value is cast but
 * never used, so true and false both trigger invalidate.
 */
package app.ui;

import nl.talririx.views.InnerShadowRoundCornersView;

import rx.functions.Action1;

public final class InnerShadowInvalidateSubscriber<T> implements Action1 {
    public final InnerShadowRoundCornersView innerShadowView;

    public InnerShadowInvalidateSubscriber(InnerShadowRoundCornersView innerShadowRoundCornersView) {
        this.innerShadowView = innerShadowRoundCornersView;
    }

    @Override
    public void call(Object o) {
        Boolean bool = (Boolean) o;
        this.innerShadowView.invalidate();
    }
}
