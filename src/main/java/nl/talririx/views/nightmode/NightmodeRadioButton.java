/*
 * Radio button that switches its text color and button tint between day and night values, which
 * default to black by day and white by night. The constructor passes the XML values through the
 * setters, each of which reapplies HmpState's current mode, and then applies the mode once more.
 * While attached outside edit mode, a NightmodeRadioButtonUpdater on the night-mode bus forwards
 * each event to the static onNightModeChanged. Detaching unsubscribes, also only outside edit
 * mode.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.facebook.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeRadioButtonUpdater;

public final class NightmodeRadioButton extends AppCompatRadioButton {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public int dayTextColor = Color.BLACK;
    public int nightTextColor = Color.WHITE;

    public int dayTintColor = Color.BLACK;
    public int nightTintColor = Color.WHITE;

    public NightmodeRadioButton(Context context, AttributeSet attrs) {
        // Passing the radio-button style as the default style attribute keeps the theme's usual
        // button styling.
        super(context, attrs, R.attr.radioButtonStyle);

        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeRadioButton, 0, 0);
            try {
                // Each setter reruns applyNightMode, so this block applies the colors four times.
                // The end result is the same as one apply after all four values are set.
                setDayTextColor(a.getColor(1, Color.BLACK));
                setNightTextColor(a.getColor(3, Color.WHITE));

                setDayTintColor(a.getColor(0, Color.BLACK));
                setNightTintColor(a.getColor(2, Color.WHITE));
            } finally {
                a.recycle();
            }
        }

        applyNightMode(HmpState.nightModeActive);
    }

    // Called by the night-mode subscription
    public static final void onNightModeChanged(NightmodeRadioButton button, boolean nightmode) {
        button.applyNightMode(nightmode);
    }

    public final void setDayTextColor(int color){
        dayTextColor = color;
        applyNightMode(HmpState.nightModeActive);
    }

    public final void setNightTextColor(int color){
        nightTextColor = color;
        applyNightMode(HmpState.nightModeActive);
    }

    public final void setDayTintColor(int color){
        dayTintColor = color;
        applyNightMode(HmpState.nightModeActive);
    }

    public final void setNightTintColor(int color){
        nightTintColor = color;
        applyNightMode(HmpState.nightModeActive);
    }

    public final void applyNightMode(boolean nightmode) {
        setTextColor(nightmode ? nightTextColor : dayTextColor);
        // ColorStateList.valueOf returns one color for every state, so checked and unchecked
        // buttons get the same tint.
        setButtonTintList(ColorStateList.valueOf(nightmode ? nightTintColor : dayTintColor));
        // postInvalidate may be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeRadioButtonUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This matches the edit-mode guard used when subscribing.
        if(!isInEditMode()) {
            subscriptions.unsubscribeAll();
        }
    }
}
