package nl.talririx.views.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.config.contract.AppUtils;
import app.state.HmpState;
import event.bus.SubscriptionManager;
import nightmode.binding.NightmodeViewUpdater;

/**
 * Plain view (dividers, backgrounds) whose background color follows night mode once colors are set.
 */
public class NightmodeView extends View {
    public Integer dayBackgroundColor;
    public Integer nightBackgroundColor;
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public NightmodeView(Context context) {
        this(context, null);
    }

    public NightmodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setDayBackgroundColorRes(int colorRes) {
        this.dayBackgroundColor = getContext().getColor(colorRes);
        // Applied with the current mode, so the new color shows at once.
        applyNightmode(HmpState.nightModeActive);
    }

    public final void setNightBackgroundColorRes(int colorRes) {
        this.nightBackgroundColor = getContext().getColor(colorRes);
        applyNightmode(HmpState.nightModeActive);
    }

    /** Until a color for the mode is set, the background from the layout stays. */
    public final void applyNightmode(boolean nightMode) {
        Integer color = nightMode ? nightBackgroundColor : dayBackgroundColor;
        // With no color for this mode the current background stays. That is the layout's, or the
        // last color applied for the other mode.
        if (color != null) {
            setBackgroundColor(color);
        }
        // invalidate(), unlike postInvalidate(), must run on the main thread.
        invalidate();
    }

    public static final void applyNightModeTo(NightmodeView view, boolean nightMode) {
        view.applyNightmode(nightMode);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // No subscription in the layout editor preview.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeViewUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the subscription; attaching again subscribes anew.
        subscriptions.unsubscribeAll();
    }
}
