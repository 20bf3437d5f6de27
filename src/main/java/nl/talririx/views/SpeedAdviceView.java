/*
 * A container that inflates its speed advice layout and, each time it is attached, hands a new
 * SpeedAdviceBinder for itself to ViewAnimUtils.runOnGlobalLayout. Subscriptions collected in its
 * SubscriptionManager, which the static getter also returns, are all dropped on detach.
 * getCachedView stores findViewById results per id to avoid repeated lookups.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import event.bus.SubscriptionManager;
import app.report.util.ViewAnimUtils;
import app.ui.SpeedAdviceBinder;

public final class SpeedAdviceView extends RelativeLayout {

    public final SubscriptionManager subscriptions = new SubscriptionManager();
    public HashMap _$_findViewCache;

    public SpeedAdviceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_speed_advice, this);
    }

    public static final SubscriptionManager getSubscriptions(SpeedAdviceView view) {
        return view.subscriptions;
    }

    /**
     * Bit 2 of mask means attrs was omitted, so null is passed instead.
     */
    public /* synthetic */ SpeedAdviceView(Context context, AttributeSet attrs, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A fresh binder is created on every attach, so a view that is detached and reattached
        // sets up again from scratch.
        ViewAnimUtils.runOnGlobalLayout(this, new SpeedAdviceBinder(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.subscriptions.unsubscribeAll();
    }

    /**
     * Ids are boxed as map keys, and the map is created on first use. A missing id stores null,
     * which reads back as null, so the lookup runs again on each later call.
     */
    public View getCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
