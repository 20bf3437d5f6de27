/*
 * Relative layout whose background follows the global night mode and prefers a day/night drawable
 * pair over a day/night color pair. Each pair is passed to AppUtils.Helpers.safeLet together with
 * an updater object that holds this view and the mode, and the color path is tried only when the
 * drawable call returns null. The two-argument constructor reads both pairs from XML and applies
 * HmpState's current mode. setDayColor and setNightColor resolve resource ids and apply again.
 * While attached, a FunctionActionAdapter around a NightmodeRelativeLayoutBackgroundReference
 * receives bus events until the view is detached.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.FunctionActionAdapter;
import nightmode.binding.NightmodeRelativeLayoutBackgroundReference;
import nightmode.binding.NightmodeRelativeLayoutBackgroundUpdater;
import nightmode.binding.NightmodeRelativeLayoutDualIntUpdater;

public class NightmodeRelativeLayout extends RelativeLayout {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Boxed so that null is possible. They stay null when no AttributeSet is given or no theme is
     * available.
     */
    public Integer dayColor;
    public Integer nightColor;

    public Drawable dayDrawable;
    public Drawable nightDrawable;

    /**
     * Delegating with null attributes leaves all four fields null and applies nothing at
     * construction.
     */
    public NightmodeRelativeLayout(Context context) {
        this(context, null);
    }

    public NightmodeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            Resources.Theme theme;
            if (context != null) {
                theme = context.getTheme();
            } else {
                theme = null;
            }
            TypedArray a;
            if (theme != null) {
                a = theme.obtainStyledAttributes(attrs, Styleables.NightmodeRelativeLayout, 0, 0);
            } else {
                a = null;
            }
            try {
                // A missing color attribute reads as opaque white, and when both colors are white
                // applyNightMode leaves the background alone.
                dayColor = a != null ? a.getColor(0, Color.WHITE) : null;
                nightColor = a != null ? a.getColor(2, Color.WHITE) : null;

                dayDrawable = a != null ? a.getDrawable(1) : null;
                nightDrawable = a != null ? a.getDrawable(3) : null;

            } finally {
                if (a != null) {
                    a.recycle();
                }
            }

            applyNightMode(HmpState.nightModeActive);
        }
    }

    // Called by the night-mode subscription
    public static final void onNightModeChanged(NightmodeRelativeLayout layout, boolean nightmode) {
        layout.applyNightMode(nightmode);
    }

    /**
     * The argument is a color resource id, not a color value; ContextCompat.getColor resolves it
     * against the view's context.
     */
    public final void setDayColor(int color) {
        this.dayColor = ContextCompat.getColor(getContext(), color);
        applyNightMode(HmpState.nightModeActive);
    }

    public final void setNightColor(int color) {
        this.nightColor = ContextCompat.getColor(getContext(), color);
        applyNightMode(HmpState.nightModeActive);
    }

    public final void applyNightMode(boolean nightmode) {
        // Drawables win; colors are only applied when not both left at white
        if (AppUtils.Helpers.safeLet(dayDrawable, nightDrawable, new NightmodeRelativeLayoutBackgroundUpdater(this, nightmode)) == null) {
            final Integer num = dayColor;
            // For example, dayColor 0xFFFFFFFF with nightColor 0xFF202020 passes, and so does a
            // null color. Both at 0xFFFFFFFF, which is the attribute default, fails, and the
            // existing background is left as it is.
            if (num == null || num != 0xFFFFFFFF || nightColor == null || nightColor != 0xFFFFFFFF) {
                AppUtils.Helpers.safeLet(dayColor, nightColor, new NightmodeRelativeLayoutDualIntUpdater(this, nightmode));
            }
        }
        // postInvalidate lets this run from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new FunctionActionAdapter(new NightmodeRelativeLayoutBackgroundReference(this))));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }

}
