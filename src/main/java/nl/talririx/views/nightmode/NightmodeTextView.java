package nl.talririx.views.nightmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.contract.AppUtils;
import app.state.HmpState;
import event.bus.SubscriptionManager;
import nightmode.binding.NightmodeTextViewUpdater;

/**
 * Text view that switches its text color by night mode; an override color, while set, wins over
 * both.
 */
public class NightmodeTextView extends AppCompatTextView {
    public int dayTextColor;
    public int nightTextColor;
    public Integer overrideTextColor;
    public Drawable[] compoundDrawables;
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public NightmodeTextView(Context context) {
        this(context, null);
    }

    public NightmodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without colors set in code the theme's text color is kept in both modes.
        this.dayTextColor = getCurrentTextColor();
        this.nightTextColor = getCurrentTextColor();
    }

    public final void setDayTextColorRes(int colorRes) {
        this.dayTextColor = getContext().getColor(colorRes);
        // Applied at once with the current mode, so the color changes without waiting for the next
        // bus event.
        applyNightmode(HmpState.nightModeActive);
    }

    public final void setNightTextColorRes(int colorRes) {
        this.nightTextColor = getContext().getColor(colorRes);
        applyNightmode(HmpState.nightModeActive);
    }

    /** A non-null color replaces the day and night colors until null is set again. */
    public final void setOverrideTextColor(Integer color) {
        this.overrideTextColor = color;
        // Applied at once, so setting or clearing the override shows without waiting for the bus.
        applyNightmode(HmpState.nightModeActive);
    }

    /** Hides the compound drawables (true) or puts back the ones the view had before (false). */
    public final void applyCompoundDrawables(boolean hidden) {
        // Captured on the first call only. Drawables set after that are not the ones restored.
        if (compoundDrawables == null) {
            compoundDrawables = getCompoundDrawablesRelative();
        }
        if (hidden) {
            // Relative drawables: start and end follow the layout direction.
            setCompoundDrawablesRelative(null, null, null, null);
        } else {
            // Order of the stored array: start, top, end, bottom.
            setCompoundDrawablesRelative(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
    }

    public final void applyNightmode(boolean nightMode) {
        setTextColor(overrideTextColor != null ? overrideTextColor : nightMode ? nightTextColor : dayTextColor);
        postInvalidate();
    }

    public static final void applyNightModeTo(NightmodeTextView view, boolean nightMode) {
        view.applyNightmode(nightMode);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // No subscription in the layout editor preview.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeTextViewUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the subscription; attaching again subscribes anew.
        subscriptions.unsubscribeAll();
    }
}
