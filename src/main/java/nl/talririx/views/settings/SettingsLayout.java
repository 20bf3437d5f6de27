/*
 * Base settings row that draws a one-dp separator along its bottom edge and repaints it when night
 * mode changes. Bottom padding reserves the separator's height whenever the separator is shown.
 * While attached, the row subscribes to the night-mode bus, and it drops the subscription on
 * detach. Subclasses inherit the separator and the switch that shows or hides it.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import app.navigation.checker.DimensionUtils;
import app.ui.settings2.SettingsInvalidator;

public class SettingsLayout extends RelativeLayout {
    public final SubscriptionManager subscriptions = new SubscriptionManager();
    public static final int separatorHeight = DimensionUtils.dpToPx(1);
    public Paint separatorPaint = new Paint();
    public boolean showSeparator = true;

    public SettingsLayout(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A ViewGroup skips onDraw unless this is cleared, and the separator is drawn in onDraw.
        setWillNotDraw(false);
        // Bottom padding keeps children clear of the separator strip.
        setPadding(0, 0, 0, separatorHeight);

        separatorPaint.setStyle(Paint.Style.FILL);
    }

    public SettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setWillNotDraw(false);
        setPadding(0, 0, 0, separatorHeight);

        separatorPaint.setStyle(Paint.Style.FILL);
    }

    public final void setShowSeparator(boolean separator) {
        showSeparator = separator;
        // Padding and drawing change together, so hiding the separator also removes the space
        // reserved for it.
        setPadding(0, 0, 0, showSeparator ? separatorHeight : 0);
        postInvalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Undone by unsubscribeAll in onDetachedFromWindow.
        subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new SettingsInvalidator(this)));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        subscriptions.unsubscribeAll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
            if (showSeparator) {
                // The color is picked at each draw from HmpState.nightModeActive. The strip covers
                // the bottom separatorHeight pixels; for example, a 100 px tall view with a 3 px
                // separator gets a strip from 97 to 100.
                separatorPaint.setColor(HmpState.nightModeActive ? ContextCompat.getColor(getContext(), R.color.settings_nightmode_separator) : ContextCompat.getColor(getContext(), R.color.settings_separator));
                canvas.drawRect(0, getHeight() - separatorHeight, getWidth(), getHeight(), separatorPaint);
            }
            else {
                // Clears what this view drew, including its background, to transparent; children
                // are drawn after onDraw, so they stay visible.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        }
        else {
            Intrinsics.checkNotNullParameter(null, "canvas");
            throw null;
        }
    }

}
