/*
 * Recycler view whose background color follows the global night mode. The two-argument constructor
 * reads the day and night colors from XML and applies HmpState's current mode. While attached,
 * applyNightMode is subscribed to the night-mode bus, and detaching releases the subscription.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;

public class NightmodeRecyclerView extends RecyclerView {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * The one-argument constructor keeps these values and sets no background until the first bus
     * event.
     */
    public int dayColor = Color.BLACK;
    public int nightColor = Color.WHITE;

    public NightmodeRecyclerView(Context context) {
        super(context, null, 0);
    }

    public NightmodeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeRecyclerView, 0, 0);
        try {
            // When the attributes are absent, the day color is white and the night color is black.
            dayColor = a.getColor(0, Color.WHITE);
            nightColor = a.getColor(2, Color.BLACK);
        } finally {
            a.recycle();
        }

        applyNightMode(HmpState.nightModeActive);
    }

    public final void applyNightMode(boolean nightmode) {
        // No drawable is involved, so each call replaces the background with a plain color.
        setBackgroundColor(nightmode ? nightColor : dayColor);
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
