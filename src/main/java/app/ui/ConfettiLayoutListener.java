/*
 * After layout, places the left and right confetti emit points at a quarter and three quarters of
 * the layout's width, 25 dp above the layout's top. It then unregisters itself, so the points are
 * set only once.
 */
package app.ui;

import android.view.ViewTreeObserver;

import app.navigation.checker.DimensionUtils;

import nl.talririx.views.ConfettiLayout;

public final class ConfettiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ConfettiLayout layout;

    public ConfettiLayoutListener(ConfettiLayout confettiLayout) {
        this.layout = confettiLayout;
    }

    @Override
    public void onGlobalLayout() {
        // For example, with getY() at 300 px and 25 dp equal to 50 px, startY is 250. A width of
        // 1000 then puts the emitters at x 250 and x 750.
        int startY = (int) (this.layout.getY() - DimensionUtils.dpToPx(25));
        ConfettiLayout.getLeftConfetti(this.layout).updateEmitPoint((this.layout.getWidth() * 1) / 4, startY);
        ConfettiLayout.getRightConfetti(this.layout).updateEmitPoint((this.layout.getWidth() * 3) / 4, startY);
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
