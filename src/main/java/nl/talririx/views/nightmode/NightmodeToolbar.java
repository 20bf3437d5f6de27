package nl.talririx.views.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.config.contract.AppUtils;
import app.state.HmpState;
import event.bus.SubscriptionManager;
import nightmode.binding.NightmodeToolbarUpdater;

/**
 * Toolbar whose navigation icon has a day and a night variant, swapped whenever the night-mode
 * bus fires.
 */
public class NightmodeToolbar extends Toolbar {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /** Drawable resources of the navigation icon; 0 means not set. */
    public int dayNavigationIcon;
    public int nightNavigationIcon;

    public NightmodeToolbar(Context context) {
        super(context);
    }

    public NightmodeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void applyNightModeTo(NightmodeToolbar toolbar, boolean nightmode) {
        toolbar.applyNightMode(nightmode);
    }

    public final void applyNightMode(boolean nightmode) {
        int icon = nightmode ? nightNavigationIcon : dayNavigationIcon;
        // 0 means unset and leaves the current icon. With only a day icon set, night mode keeps
        // showing it.
        if (icon != 0) {
            setNavigationIcon(icon);
        }
    }

    public void setDayNavigationIcon(int resId) {
        dayNavigationIcon = resId;
        // Applied with the current mode, so a new icon shows at once.
        applyNightMode(HmpState.nightModeActive);
    }

    public void setNightNavigationIcon(int resId) {
        nightNavigationIcon = resId;
        applyNightMode(HmpState.nightModeActive);
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    /**
     * Same as setNavigationClickListener; whichever is called last sets the listener.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // No subscription in the layout editor preview.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeToolbarUpdater<>(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the subscription; attaching again subscribes anew.
        subscriptions.unsubscribeAll();
    }
}
