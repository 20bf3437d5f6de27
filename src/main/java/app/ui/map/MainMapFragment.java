/*
 * Hosts a shared map fragment inside this screen's own layout. Once the view exists, it asks the
 * DirectionNotification holder, built from the view's context, for a map fragment and swaps it
 * into the map container through the child fragment manager. Only in the touring flavor, and only
 * while started, it listens on a route bus; TabsUpdateSubscriber then toggles the drawer
 * activity's tabs, and onStop drops the subscription. Becoming visible logs an event. The
 * cachedViews map is emptied both when the view is destroyed and when clearCache is called.
 */
package app.ui.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.config.contract.AppUtils;
import app.event.bus.RouteEventBuses;
import app.ui.base2.BaseFragment;
import app.misc.AppVariant;
import app.obnotix.DirectionNotification;
import app.util.singleton.SingletonHolder;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public class MainMapFragment extends BaseFragment {

    public Fragment mapFragment;
    public HashMap cachedViews;


    public MainMapFragment() {
        // Keeps this instance, and with it the mapFragment reference, alive across configuration
        // changes instead of rebuilding it.
        setRetainInstance(true);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_main_map, container, false);
        }

        // A null inflater is rejected here, so the method throws instead of returning no view.
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppVariant.isTouringFlavor()) {
            // Subscribing in onStart and clearing in onStop means events reach the subscriber only
            // while the fragment is started; other flavors never subscribe.
            Subscription subscription = RouteEventBuses.getBusUpdated2().subscribe(new TabsUpdateSubscriber<Object>(this));
            Intrinsics.checkNotNullExpressionValue(subscription, "busUpdated.subscribe {\n …te == null)\n            }");
            this.addSubscription(subscription);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        clearSubscriptions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            SingletonHolder factory = DirectionNotification.factory;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // The map fragment comes from an app-wide holder rather than being created here, so
            // the same instance may come back each time the view is rebuilt. A null result leaves
            // the container empty.
            mapFragment = ((DirectionNotification) factory.getInstance(context)).getMapFragment();
            if (mapFragment != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // replace removes whatever already sits in mapContainer, so running onViewCreated
                // again does not stack map fragments. Transition 0 means no animation.
                fragmentTransaction.replace(R.id.mapContainer, mapFragment, null);
                fragmentTransaction.setTransition(0);
                fragmentTransaction.commit();
            }

        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the change to visible is logged; hiding the page logs nothing.
            AppUtils.Helpers.logEvent("Kaart");
        }

    }

    @Override
    public void clearCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }

}
