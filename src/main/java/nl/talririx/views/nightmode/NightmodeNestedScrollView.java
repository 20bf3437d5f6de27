/*
 * Nested scroll view whose background follows the global night mode: the drawable pair when both
 * drawables are set, otherwise the color pair. Attributes are read only when an AttributeSet is
 * given. Both constructors end by applying HmpState's current mode, because the one-argument
 * constructor delegates to the other. While attached, a NightmodeNestedScrollViewUpdater is
 * subscribed to the night-mode bus and detaching releases it; the static onNightModeChanged
 * forwards a mode to applyNightMode.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeNestedScrollViewUpdater;

public final class NightmodeNestedScrollView extends NestedScrollView {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Without attributes these stay 0, so the fallback background is transparent in both modes.
     */
    public int dayColor;
    public int nightColor;

    public Drawable dayDrawable;
    public Drawable nightDrawable;

    public NightmodeNestedScrollView(Context context) {
        this(context, null);
    }

    public NightmodeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeNestedScrollView, 0, 0);
            try {
                dayColor = a.getColor(0, 0);
                nightColor = a.getColor(2, 0);

                dayDrawable = a.getDrawable(1);
                nightDrawable = a.getDrawable(3);

            } finally {
                a.recycle();
            }
        }

        applyNightMode(HmpState.nightModeActive);
    }

    // Called by the night-mode subscription
    public static final void onNightModeChanged(NightmodeNestedScrollView view, boolean nightmode) {
        view.applyNightMode(nightmode);
    }

    public final void applyNightMode(boolean nightmode) {
        // The fields are read into locals once, so the drawable that is tested is the same one
        // that is applied.
        final Drawable dayDrawable = this.dayDrawable;
        if (dayDrawable != null) {
            final Drawable nightDrawable = this.nightDrawable;
            if (nightDrawable != null) {
                setBackground(nightmode ? nightDrawable : dayDrawable);
                invalidate();
                // Returning here keeps the color fallback below from replacing the drawable
                // background.
                return;
            }
        }

        // Reached when either drawable is missing. For example, with dayColor 0xFFFFFFFF and
        // nightColor 0xFF000000 in night mode, the background becomes black.
        setBackgroundColor(nightmode ? nightColor : dayColor);
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeNestedScrollViewUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }
}
