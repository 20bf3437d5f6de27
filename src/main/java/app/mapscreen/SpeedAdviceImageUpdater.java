/*
 * Rx action that pushes the current speed advice into a speed advice image view. Each emitted
 * wrapper becomes a speed in km/h, or null when the advice is not added or carries no advice, and
 * the view is updated with that value.
 */
package app.mapscreen;

import app.cits.bus.SpeedAdviceWrapper;

import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice;
import nl.talririx.fmcore.views.SpeedAdviceImageView;

import rx.functions.Action1;

public final class SpeedAdviceImageUpdater<T> implements Action1 {
    public final SpeedAdviceImageView view;

    @Override
    public void call(Object object) {
        SpeedAdviceWrapper speedAdviceWrapper = (SpeedAdviceWrapper)object;
        // This stays null unless the wrapper is added and holds advice, so removed advice clears
        // the image.
        Integer speedKph = null;
        if (speedAdviceWrapper.isAdded()) {
            CitsSpeedAdvice speedAdvice = speedAdviceWrapper.getSpeedAdvice();
            if (speedAdvice != null) {
                speedKph = speedAdvice.getSpeedKph();
            }
        }
        SpeedAdviceImageView.setSpeedKph(view, speedKph);
    }

    public SpeedAdviceImageUpdater(SpeedAdviceImageView speedAdviceImageView) {
        view = speedAdviceImageView;
    }
}
