package nl.talririx.views.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.Styleable;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import ui.overlay.NightModeAction;

import nl.talririx.views.nightmode.NightmodeTextView;

import rx.Subscription;

/** A menu item with an optional icon and a label. */
public final class OverlayMenuLayout extends LinearLayout {

    /** A subscription manager which collects subscribers and holds references to them */
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /** An integer containing a resource id. Stores the icon resource id to display before the text inside this layout. */
    public Integer iconResId;

    /** Stores the text to display inside this layout */
    public String labelText;

    /** When true, the item subscribes to night mode changes while attached */
    public boolean enabled;

    public OverlayMenuLayout(Context context) {
        super(context);
        if (context == null) {
            // The explicit null check turns a null context into a named parameter error; the throw
            // after it is never reached.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // Only the XML constructor reads attributes, so here the icon and label fields are still
        // null and bindViews leaves the icon and text unset.
        bindViews();
    }

    /** Runs when the layout is attached to its window */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The bus is skipped in the layout editor and for items whose enabled attribute is false
        // or absent.
        if (!isInEditMode() && enabled) {
            /* Notify me when the night mode is changed. */
            Subscription subscription = AppUtils.Helpers.getNightmodeBus().subscribe(new NightModeAction(this));
            // Keeping the subscription lets onDetachedFromWindow release it, so a detached item no
            // longer receives night mode events.
            subscriptions.subscriptions.add(subscription);
        }
    }

    /** Runs when the layout is detached from its window */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Every attach adds a new subscription, so unsubscribing here keeps repeated attach and
        // detach from stacking listeners.
        subscriptions.unsubscribeAll();
    }

    /** Constructor used when inflating from XML. */
    public OverlayMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.OverlayMenuLayout);
        // The icon falls back to the app icon when the attribute is missing, so iconResId is never
        // null on this path.
        this.iconResId = obtainStyledAttributes.getResourceId(2, R.drawable.app_icon);
        // getString returns null when the label attribute is absent, and the label is then set to
        // null.
        this.labelText = obtainStyledAttributes.getString(0);
        this.enabled = obtainStyledAttributes.getBoolean(1, false);
        // The TypedArray must be recycled before bindViews; the values were already copied into
        // fields.
        obtainStyledAttributes.recycle();
        bindViews();
    }

    /** Inflates the views inside this layout and applies the icon and label attributes */
    public final void bindViews() {

        // Inflation must come before the lookups below, or findCachedView would find no children.
        View.inflate(getContext(), R.layout.overlay_menu_item, this);

        Integer num = this.iconResId;
        if (num != null) {
            int intValue = num.intValue();
            ImageView imageView = (ImageView) findCachedView(R.id.menu_icon);
            if (imageView != null) {
                imageView.setImageResource(intValue);
            }
        }

        NightmodeTextView nightmodeTextView = (NightmodeTextView) findCachedView(R.id.menu_label);
        if (nightmodeTextView != null) {
            nightmodeTextView.setText(this.labelText);
        }
    }

    /** Caches looked-up child views by id. */
    public HashMap _$_findViewCache;

    /**
     * A null lookup result is stored too, but because only non-null hits return early, a missing
     * id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
