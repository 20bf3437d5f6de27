/*
 * Pull-to-refresh frame layout that colors the title and last-update text views of its classic
 * header for the current night mode. The two-argument constructor reads a day and a night color
 * from XML, with black and white as defaults, and applies HmpState's current mode at once. While
 * attached, applyNightMode is subscribed to the night-mode bus, and detaching releases it.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;

public class NightmodePtrClassicFrameLayout extends PtrClassicFrameLayout {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public int dayColor = Color.BLACK;
    public int nightColor = Color.WHITE;

    /**
     * This constructor keeps the default colors and leaves the header uncolored until the first
     * bus event.
     */
    public NightmodePtrClassicFrameLayout(Context context) {
        super(context);
    }

    public NightmodePtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodePtrClassicFrameLayout, 0, 0);
        try {
            dayColor = a.getColor(1, Color.BLACK);
            nightColor = a.getColor(3, Color.WHITE);
        } finally {
            a.recycle();
        }

        applyNightMode(HmpState.nightModeActive);
    }

    public final void applyNightMode(boolean nightmode) {
        // The one chosen color is used for both header texts. Both lookups must find a TextView
        // under getHeader(), because a null result would throw when setTextColor is called.
        int mColor = nightmode ? nightColor : dayColor;
        // Header texts are colored in code
        ((TextView) getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title)).setTextColor(mColor);
        ((TextView) getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_last_update)).setTextColor(mColor);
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
