/*
 * Image view that switches its image drawable, background drawable and color-filter tint between a
 * day and a night value. The values come from XML attributes in the two-argument constructor or
 * from the setters, and each setter reapplies the current mode read from HmpState.nightModeActive.
 * While attached outside the layout editor, applyNightMode is subscribed to the night-mode bus,
 * and detaching releases that subscription, so only attached views follow mode changes. A
 * HighlightTouchListener is installed when touchListenerEnabled is true.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import app.ui.popup.HighlightTouchListener;

public class NightmodeImageView extends AppCompatImageView {

    /**
     * Holds the bus subscription added in onAttachedToWindow so that onDetachedFromWindow can
     * release it.
     */
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public Drawable dayDrawable = null;
    public Drawable nightDrawable = null;

    public Drawable dayBackground = null;
    public Drawable nightBackground = null;

    /**
     * applyNightMode treats a tint of 0 as no tint for that mode.
     */
    public Integer dayTint = 0;
    public Integer nightTint = 0;

    public boolean touchListenerEnabled;

    public NightmodeImageView(Context context) {
        super(context, null, 0);

        if (touchListenerEnabled) {
            setOnTouchListener(new HighlightTouchListener(this));
        }
    }

    public NightmodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeImageView, 0, 0);
        try {
            // An attribute that is absent reads as a null drawable, which turns off swapping for
            // that pair in applyNightMode.
            dayDrawable = a.getDrawable(1);
            nightDrawable = a.getDrawable(5);

            dayBackground = a.getDrawable(0);
            nightBackground = a.getDrawable(4);

            dayTint = a.getInteger(2, 0);
            nightTint = a.getInteger(6, 0);

            // Defaults to true, so inflated views get the highlight listener unless the attribute
            // turns it off.
            touchListenerEnabled = a.getBoolean(3, true);

        } finally {
            a.recycle();
        }

        // Applied once here because the bus subscription only starts when the view is attached.
        applyNightMode(HmpState.nightModeActive);

        if (touchListenerEnabled) {
            setOnTouchListener(new HighlightTouchListener(this));
        }
    }

    public final void applyNightMode(boolean nightmode) {
        // A pair is swapped only when both members are set; with one missing, the current image or
        // background is left as it is.
        if (dayDrawable != null && nightDrawable != null) {
            setImageDrawable(nightmode ? nightDrawable : dayDrawable);
        }
        if (dayBackground != null && nightBackground != null) {
            setBackgroundDrawable(nightmode ? nightBackground : dayBackground);
        }

        // A tint of 0 means "no tint": the other mode's color filter, if it has one, is cleared.
        if (dayTint != 0 && !nightmode) {
            setColorFilter(dayTint);
        } else if (nightTint != 0 && nightmode) {
            setColorFilter(nightTint);
        } else if (dayTint != 0 || nightTint != 0) {
            clearColorFilter();
        }
        invalidate();
    }

    public void setDayDrawable(int resId) {
        dayDrawable = getContext().getDrawable(resId);
        applyNightMode(HmpState.nightModeActive);
    }

    public void setDayTint(int color) {
        dayTint = color;
        applyNightMode(HmpState.nightModeActive);
    }

    public void setNightDrawable(int resId) {
        nightDrawable = getContext().getDrawable(resId);
        applyNightMode(HmpState.nightModeActive);
    }

    public void setNightTint(int color) {
        nightTint = color;
        applyNightMode(HmpState.nightModeActive);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // isInEditMode keeps the layout editor preview from touching the bus.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(this::applyNightMode));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }

}
