/*
 * A landscape variant that inflates the same layout as MapAlertViewLBA and starts hidden. While
 * attached to a window it subscribes an LbaLandscapeBinder to the alerted-reports bus, and it
 * drops that subscription on detach.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.AlertEventBuses;
import event.bus.SubscriptionManager;
import app.alert.ui.LbaLandscapeBinder;

import nl.talririx.views.nightmode.NightmodeRelativeLayout;

import rx.Subscription;

public final class MapAlertViewLBALandscape extends NightmodeRelativeLayout {

    public final SubscriptionManager subscriptions4 = new SubscriptionManager();
    public HashMap viewCache;

    public MapAlertViewLBALandscape(Context context) {
        super(context, null);
        inflate(getContext(), R.layout.view_alert_v2_map_lba, this);
       this.setVisibility(View.GONE);
    }

    public MapAlertViewLBALandscape(Context context, AttributeSet attributes) {
        super(context, attributes);
        inflate(getContext(), R.layout.view_alert_v2_map_lba, this);
        this.setVisibility(View.GONE);
    }

    // Looks up child views by id once and keeps them for later calls.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SubscriptionManager subscriptionManager = this.subscriptions4;
        Subscription subscription = AlertEventBuses.getBusAlertedReports().subscribe(new LbaLandscapeBinder(this));
        // The subscription is kept in the manager's list so that detaching can release it; each
        // attach adds a new one.
        subscriptionManager.subscriptions.add(subscription);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends every subscription held by the manager, so the bus no longer delivers reports to a
        // detached view.
        this.subscriptions4.unsubscribeAll();
    }

}
