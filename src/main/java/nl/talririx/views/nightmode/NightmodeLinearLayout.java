/*
 * Linear layout whose background follows the global night mode, using a day/night drawable pair
 * when both drawables are set and otherwise a day/night color pair. The two-argument constructor
 * reads both pairs from XML and applies HmpState's current mode at once. After that,
 * applyNightMode runs for each night-mode bus event while the view is attached, and detaching
 * releases the subscription.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;

public class NightmodeLinearLayout extends LinearLayout {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * After XML inflation these are never null, because getColor falls back to 0, which is a fully
     * transparent color.
     */
    public Integer dayColor = 0;
    public Integer nightColor = 0;

    public Drawable dayDrawable = null;
    public Drawable nightDrawable = null;

    /**
     * This constructor sets no background until the first bus event arrives.
     */
    public NightmodeLinearLayout(Context context) {
        super(context);
    }

    public NightmodeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeLinearLayout, 0, 0);
        try {
            dayColor = a.getColor(0, 0);
            nightColor = a.getColor(2, 0);

            dayDrawable = a.getDrawable(1);
            nightDrawable = a.getDrawable(3);

        } finally {
            a.recycle();
        }

        applyNightMode(HmpState.nightModeActive);
    }

    public final void applyNightMode(boolean nightmode) {
        // Both drawables must be present. For example, with only dayDrawable set, the background
        // becomes dayColor or nightColor instead.
        if (dayDrawable != null && nightDrawable != null) {
            setBackground(nightmode ? nightDrawable : dayDrawable);
        } else {
            // Both fields start as 0, so this test fails only if a caller has assigned null to one
            // of them.
            if (dayColor != null && nightColor != null) {
                setBackgroundColor(nightmode ? nightColor : dayColor);
            } else {
                // Transparent when no day/night colors are set
                setBackgroundColor(Color.TRANSPARENT);
            }
        }

        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(this::applyNightMode));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }

}
