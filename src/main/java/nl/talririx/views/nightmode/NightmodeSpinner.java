/*
 * Spinner that takes part in night-mode switching only by redrawing. The constructor reads its
 * styled attributes and then requests a redraw for HmpState's current mode. While attached outside
 * edit mode, a NightmodeSpinnerUpdater on the night-mode bus drives the static onNightModeChanged,
 * which posts another redraw. Detaching releases the subscription, also only outside edit mode.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.facebook.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeSpinnerUpdater;

public final class NightmodeSpinner extends AppCompatSpinner {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public NightmodeSpinner(Context context, AttributeSet attrs) {
        // A mode of -1 makes AppCompatSpinner take its dialog or dropdown mode from the theme's
        // spinner attribute.
        super(context, attrs, R.attr.spinnerStyle, -1);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeSpinner, 0, 0);
            try {
                final int nightTextColor = a.getColor(0, Color.WHITE);
                final int dayTextColor = a.getColor(1, Color.BLACK);
            } finally {
                a.recycle();
            }
        }

        onNightModeChanged(this, HmpState.nightModeActive);
    }

    // Called by the night-mode subscription
    public static final void onNightModeChanged(NightmodeSpinner spinner, boolean nightmode) {
        // This only schedules a redraw, and postInvalidate may be called from any thread.
        spinner.postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeSpinnerUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This matches the edit-mode guard used when subscribing.
        if (!isInEditMode()) {
            subscriptions.unsubscribeAll();
        }
    }
}
