/*
 * Works like the fixed-offset confetti listener, but raises the emit points by the given offset in
 * dp on top of the base 25 dp. It sets both points once and then removes itself from the tree
 * observer.
 */
package app.ui;

import android.view.ViewTreeObserver;

import app.navigation.checker.DimensionUtils;

import nl.talririx.views.ConfettiLayout;

public final class ConfettiLayoutOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ConfettiLayout layout;
    /**
     * The extra height, in dp, added to the 25 dp lift before conversion to pixels.
     */
    public final int offset;

    public ConfettiLayoutOffsetListener(ConfettiLayout confettiLayout, int i) {
        this.layout = confettiLayout;
        this.offset = i;
    }

    @Override
    public void onGlobalLayout() {
        // For example, an offset of 15 lifts the emitters by 40 dp. With getY() at 300 px and 40
        // dp equal to 80 px, startY is 220.
        int startY = (int) (this.layout.getY() - DimensionUtils.dpToPx(this.offset + 25));
        ConfettiLayout.getLeftConfetti(this.layout).updateEmitPoint((this.layout.getWidth() * 1) / 4, startY);
        ConfettiLayout.getRightConfetti(this.layout).updateEmitPoint((this.layout.getWidth() * 3) / 4, startY);
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
