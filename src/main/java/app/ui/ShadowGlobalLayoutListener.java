package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ViewTreeObserver;

import nl.talririx.views.ShadowLayout;

/**
 * Once the layout is laid out, puts its shadow drawable behind it, moved by the shadow offset.
 * Nothing is drawn without a drawable or when the shadow is neither above, below nor filled.
 */
public final class ShadowGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShadowLayout layout;
    /**
     * Global layout fires on every layout pass; this flag lets the background be set only the
     * first time it can be.
     */
    public boolean applied;

    public ShadowGlobalLayoutListener(ShadowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        Drawable shadow = ShadowLayout.getShadowDrawable(layout);
        boolean shown = ShadowLayout.getShadowAbove(layout) || ShadowLayout.getShadowBelow(layout) || ShadowLayout.getShadowFill(layout);
        if (applied || shadow == null || !shown) {
            return;
        }
        applied = true;
        int dx = Math.round(ShadowLayout.getShadowDx(layout));
        int dy = Math.round(ShadowLayout.getShadowDy(layout));
        // Each offset insets one side only: dx 4 and dy -3 give left 4, top 0, right 0 and bottom
        // 3.
        layout.setBackground(new InsetDrawable(shadow, Math.max(dx, 0), Math.max(dy, 0), Math.max(-dx, 0), Math.max(-dy, 0)));
    }
}
