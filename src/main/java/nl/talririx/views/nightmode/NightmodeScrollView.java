/*
 * Scroll view whose background follows the global night mode: the drawable pair when both
 * drawables are set, otherwise the color pair. Attributes are read only when an AttributeSet is
 * given. Both constructors end by applying HmpState's current mode, because the one-argument
 * constructor delegates to the other. While attached, a NightmodeScrollViewUpdater on the
 * night-mode bus leads to the static onNightModeChanged, which forwards to applyNightMode, and
 * detaching releases the subscription.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeScrollViewUpdater;

public final class NightmodeScrollView extends ScrollView {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Without attributes these stay 0, so the fallback background is transparent in both modes.
     */
    public int dayColor;
    public int nightColor;
    public Drawable dayDrawable;
    public Drawable nightDrawable;

    public NightmodeScrollView(Context context) {
        this(context, null);
    }

    public NightmodeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeScrollView, 0, 0);
            try {
                // A missing color attribute reads as 0, which is transparent.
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
    public static final void onNightModeChanged(NightmodeScrollView view, boolean nightmode) {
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

        // Reached when either drawable is missing. For example, with dayColor 0xFFEEEEEE and
        // nightColor 0xFF111111 in day mode, the background becomes 0xFFEEEEEE.
        setBackgroundColor(nightmode ? nightColor : dayColor);
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeScrollViewUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }
}
