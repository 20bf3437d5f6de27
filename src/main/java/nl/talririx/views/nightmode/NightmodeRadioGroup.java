/*
 * Radio group that sets its own background color and the text color of its RadioButton children
 * for the current night mode. Both text colors start from the settings_text_color resource, and
 * XML attributes can override them and the background pair. applyNightMode colors the existing
 * children, and onViewAdded colors each child added later using HmpState.nightModeActive. While
 * attached, a NightmodeRadioGroupUpdater on the night-mode bus drives the static
 * onNightModeChanged, and detaching releases it.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeRadioGroupUpdater;

public class NightmodeRadioGroup extends RadioGroup {

    public final SubscriptionManager subscriptions;

    /**
     * Stay 0, which is transparent, unless set from XML.
     */
    public int dayBackground;
    public int nightBackground;

    public int dayTextColor;
    public int nightTextColor;

    public NightmodeRadioGroup(Context context) {
        this(context, null);
    }

    public NightmodeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both modes use the same resource color, so without attributes the text color does not
        // change between day and night.
        dayTextColor = ContextCompat.getColor(context, R.color.settings_text_color);
        nightTextColor = ContextCompat.getColor(context, R.color.settings_text_color);
        subscriptions = new SubscriptionManager();

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray a;
            if (theme != null) {
                a = theme.obtainStyledAttributes(attrs, Styleables.NightmodeRadioGroup, 0, 0);
            } else {
                a = null;
            }
            // a is null only when the theme is null, and then the defaults above are kept.
            if (a != null) {
                try {
                    dayBackground = a.getColor(0, 0);
                    nightBackground = a.getColor(2, 0);

                    dayTextColor = a.getColor(1, dayTextColor);
                    nightTextColor = a.getColor(3, nightTextColor);
                } finally {
                    a.recycle();
                }
            }
            // This runs only when attributes are given. A group built without them gets no
            // background color until the first bus event, although its children are still
            // text-colored in onViewAdded.
            applyNightMode(HmpState.nightModeActive);
        }
    }

    // Called by the night-mode subscription
    public static final void onNightModeChanged(NightmodeRadioGroup group, boolean nightmode) {
        group.applyNightMode(nightmode);
    }

    public final void applyNightMode(boolean nightmode) {
        setBackgroundColor(nightmode ? nightBackground : dayBackground);
        // Only direct children are visited. For example, in a group with two RadioButtons and a
        // divider View, the two buttons are recolored and the divider is skipped.
        for (int i = 0; i < getChildCount(); ++i) {
            RadioButton childAt;
            View childView = getChildAt(i);
            if (childView instanceof RadioButton) {
                childAt = (RadioButton) childView;
            } else {
                childAt = null;
            }
            if (childAt != null) {
                childAt.setTextColor(nightmode ? nightTextColor : dayTextColor);
            }
        }
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeRadioGroupUpdater(this)));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }

    @Override
    public void onViewAdded(View view) {
        RadioButton radioButton;
        super.onViewAdded(view);
        // During inflation, children are added after the constructor has read the attributes, so
        // they get the XML text colors.
        if (!(view instanceof RadioButton)) {
            radioButton = null;
        } else {
            radioButton = (RadioButton) view;
        }
        if (radioButton != null) {
            radioButton.setTextColor(HmpState.nightModeActive ? nightTextColor : dayTextColor);
        }
        postInvalidate();
    }

}
