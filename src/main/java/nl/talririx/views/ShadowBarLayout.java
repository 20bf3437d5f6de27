/*
 * A thin bar that shows either a flat separator color or a gradient shadow, chosen from its shadow
 * mode, its direction flag, the app flavor and night mode. Both constructors go through
 * applyShadowMode, which stores the mode, sets the background and, outside the alternate flavor,
 * sets an alpha level. While attached, the bar follows the night-mode bus and repaints through
 * applyBackground.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import app.misc.AppVariant;

/**
 * UI component to display a gradient shadow over the page.
 */
public class ShadowBarLayout extends RelativeLayout {

    /**
     * Picks the gradient drawable's direction for non-zero modes. It defaults to true when read
     * from XML, but stays false when the one-argument constructor is used.
     */
    public boolean topToBottom;

    /**
     * Shadow modes allow to define different ways the shadow is being displayed with option 0
     * being the default.
     *
     * @see #setShadowMode(int)
     */
    public int shadowMode;

    public SubscriptionManager subscriptions = new SubscriptionManager();

    public ShadowBarLayout(Context context) {
        super(context);
        applyShadowMode(shadowMode);
    }

    public ShadowBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 1 supplies the direction flag and index 0 the mode, and the array is
        // recycled before the mode is applied.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SHADOW_BAR_LAYOUT);
        topToBottom = a.getBoolean(1, true);
        shadowMode = a.getInteger(0, 0);
        a.recycle();

        applyShadowMode(shadowMode);
    }

    public void setShadowMode(int shadowMode) {
        applyShadowMode(shadowMode);
    }

    /**
     * Only modes 0, 1 and 2 set alpha, so any other value keeps the current alpha. Mode 0 gives
     * 0.2 in night mode and 1 otherwise, while modes 1 and 2 use fixed levels of 0.1 and 0.2.
     */
    public final void applyShadowMode(int shadowMode) {
        this.shadowMode = shadowMode;

        applyBackground(HmpState.nightModeActive);

        if (!AppVariant.isAlternateFlavor()) {
            if (this.shadowMode == 0) {
                setAlpha(HmpState.nightModeActive ? 0.2f : 1f);
            } else if (this.shadowMode == 1) {
                setAlpha(0.1f);
            } else if (this.shadowMode == 2) {
                setAlpha(0.2f);
            }
        }

        requestLayout();
    }

    /**
     * Mode 0 gets a flat color: the separator color in the alternate flavor, and otherwise a
     * night-dependent color plus alpha. Every other mode gets a gradient drawable picked by
     * topToBottom. When the bus calls this with only the night flag, alpha is refreshed for mode 0
     * only, so modes 1 and 2 keep the alpha set in applyShadowMode.
     */
    public final void applyBackground(boolean hmp) {
        if (shadowMode == 0) {
            if (AppVariant.isAlternateFlavor()) {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.settings_separator));
            } else {
                setBackgroundColor(hmp ? ContextCompat.getColor(getContext(), R.color.primaryTextColor) : Color.parseColor("#0d000000"));
                setAlpha(hmp ? 0.2f : 1f);
            }
        } else {
            setBackground(topToBottom ? ContextCompat.getDrawable(getContext(), R.drawable.shadow_top_to_bottom) : ContextCompat.getDrawable(getContext(), R.drawable.shadow_bottom_to_top));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor preview, no bus subscription is made, and the matching unsubscribe
        // in onDetachedFromWindow is skipped as well.
        if(!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(this::applyBackground));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(!isInEditMode()) {
            subscriptions.unsubscribeAll();
        }
    }
}
