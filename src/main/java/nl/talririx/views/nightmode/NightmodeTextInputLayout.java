package nl.talririx.views.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import nightmode.binding.NightmodeTextInputLayoutUpdater;

/**
 * Text input layout whose label (the hint above the field) follows night mode; the field itself
 * is a NightmodeTextInputEditText with its own colors.
 */
public class NightmodeTextInputLayout extends TextInputLayout {
    public Integer dayHintColor;
    public Integer nightHintColor;
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public NightmodeTextInputLayout(Context context) {
        this(context, null);
    }

    public NightmodeTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyNightmode(boolean nightMode) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only non-edit TextView children are recolored; the field inside has its own
            // night-mode colors.
            if (child instanceof TextView && !(child instanceof EditText)) {
                TextView label = (TextView) child;
                // Both colors start as the label's own color, so only set colors make a difference.
                if (dayHintColor == null) {
                    // Taken on the first call from the first matching child, and then used for
                    // every label.
                    dayHintColor = label.getCurrentTextColor();
                    nightHintColor = dayHintColor;
                }
                label.setTextColor(nightMode ? nightHintColor : dayHintColor);
            }
        }
        // Posted, so the redraw is scheduled rather than done inside this call.
        postInvalidate();
    }

    public static final void applyNightModeTo(NightmodeTextInputLayout layout, boolean nightMode) {
        layout.applyNightmode(nightMode);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // No subscription in the layout editor preview.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeTextInputLayoutUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropped on detach, so the bus holds no layout that has left the screen; attaching again
        // subscribes anew.
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }
}
