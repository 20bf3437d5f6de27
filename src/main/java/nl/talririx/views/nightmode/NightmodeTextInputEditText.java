package nl.talririx.views.nightmode;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import nightmode.binding.NightmodeTextInputEditTextUpdater;

/**
 * Text input field whose text color follows night mode; as with the other night-mode views both
 * colors start as the theme's text color.
 */
public class NightmodeTextInputEditText extends TextInputEditText {
    public int dayTextColor;
    public int nightTextColor;
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public NightmodeTextInputEditText(Context context) {
        this(context, null);
    }

    public NightmodeTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Equal colors make night mode change nothing until other colors are set.
        this.dayTextColor = getCurrentTextColor();
        this.nightTextColor = getCurrentTextColor();
    }

    public final void applyNightmode(boolean nightMode) {
        setTextColor(nightMode ? nightTextColor : dayTextColor);
        postInvalidate();
    }

    public static final void applyNightModeTo(NightmodeTextInputEditText view, boolean nightMode) {
        view.applyNightmode(nightMode);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // No subscription in the layout editor preview.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeTextInputEditTextUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached field gets no more night-mode updates; attaching again subscribes anew.
        subscriptions.unsubscribeAll();
    }
}
