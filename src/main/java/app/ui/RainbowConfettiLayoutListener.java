/*
 * After layout, sets the rainbow confetti's left and right emitters to a quarter and three
 * quarters of the layout width, 25 dp above the layout's top. It then removes itself, so this
 * placement happens once.
 */
package app.ui;

import android.view.ViewTreeObserver;

import app.navigation.checker.DimensionUtils;

import nl.talririx.views.RainbowConfettiLayout;

public final class RainbowConfettiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RainbowConfettiLayout layout;

    public RainbowConfettiLayoutListener(RainbowConfettiLayout rainbowConfettiLayout) {
        this.layout = rainbowConfettiLayout;
    }

    @Override
    public void onGlobalLayout() {
        // startY comes from the layout's y position minus 25 dp in pixels, so the emitters start
        // above the visible top edge of the layout.
        int startY = (int) (this.layout.getY() - DimensionUtils.dpToPx(25));
        RainbowConfettiLayout.getLeftEmitter(this.layout).updateEmitPoint((this.layout.getWidth() * 1) / 4, startY);
        RainbowConfettiLayout.getRightEmitter(this.layout).updateEmitPoint((this.layout.getWidth() * 3) / 4, startY);
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
