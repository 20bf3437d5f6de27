/*
 * Progress bar that tints its indeterminate drawable with a day or a night color. The defaults are
 * black for day and white for night, and XML can override them. The constructor tints for
 * HmpState's current mode. While attached, a NightmodeProgressbarUpdater on the night-mode bus
 * leads to the static onNightModeChanged, which tints again on each event. Detaching drops the
 * subscription.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeProgressbarUpdater;

public final class NightmodeProgressbar extends ProgressBar {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public int dayColor = Color.BLACK;
    public int nightColor = Color.WHITE;

    public NightmodeProgressbar(Context context) {
        this(context, null);
    }

    public NightmodeProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With no AttributeSet the black and white defaults from the field initializers are kept.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeProgressbar, 0, 0);
            try {
                dayColor = a.getColor(0, Color.BLACK);
                nightColor = a.getColor(1, Color.WHITE);
            } finally {
                a.recycle();
            }
        }

        // Only the indeterminate drawable is tinted here; the determinate progress drawable is not
        // touched.
        getIndeterminateDrawable().setTint(HmpState.nightModeActive ? nightColor : dayColor);
        invalidate();
    }

    // Called by the night-mode subscription
    public static final void onNightModeChanged(NightmodeProgressbar progressbar, boolean nightmode) {
        // The color is read from the fields at each event, so a color changed after construction
        // takes effect on the next mode change.
        progressbar.getIndeterminateDrawable().setTint(nightmode ? progressbar.nightColor : progressbar.dayColor);
        progressbar.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeProgressbarUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }
}
