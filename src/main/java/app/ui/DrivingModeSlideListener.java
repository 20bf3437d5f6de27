/*
 * Makes the driving-mode view invisible once a dynamic animation ends. The cancel flag, final
 * value and velocity are ignored, so a cancelled animation hides the view too.
 */
package app.ui;

import android.view.View;
import androidx.dynamicanimation.animation.DynamicAnimation;

import nl.talririx.views.DrivingModeView;

public final class DrivingModeSlideListener implements DynamicAnimation.OnAnimationEndListener {
    public final DrivingModeView drivingModeView;

    public DrivingModeSlideListener(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        this.drivingModeView.setVisibility(View.INVISIBLE);
    }
}
