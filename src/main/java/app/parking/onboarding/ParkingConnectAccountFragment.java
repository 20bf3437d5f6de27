/*
 * Runs the account-connection step of the parking walkthrough. After inflation it logs a
 * walkthrough view event and binds three text views to ParkingWalkthroughClickListener, each with
 * its own index (0, 1, 2), so one listener class serves all three. Views are fetched through
 * findCachedView, which keeps findViewById results in viewCache until onDestroyView or clearCache
 * empties it.
 */
package app.parking.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.base2.BaseFragment;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import unnamed.ParkingWalkthroughClickListener;

public final class ParkingConnectAccountFragment extends BaseFragment {
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_whats_new_connect_account, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        // Emptied because the cached views belong to the hierarchy being destroyed; a later
        // onCreateView builds new ones.
        if(cache!=null)cache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Sent on every view creation, so returning to this step logs the event again.
        Helpers.logEventWithParams("parking walkthrough view", (new AnalyticsParam[]{new AnalyticsParam("view", "2 parkeren inschakelen")}));
        ((TextView)this.findCachedView(R.id.connect4411Button))
                .setOnClickListener(new ParkingWalkthroughClickListener(0, this));
        ((TextView)this.findCachedView(R.id.knowMoreTv))
                .setOnClickListener(new ParkingWalkthroughClickListener(1, this));
        ((TextView)this.findCachedView(R.id.loginTV))
                .setOnClickListener(new ParkingWalkthroughClickListener(2, this));
    }

    @Override
    public void clearCache() {
        if(this.viewCache!=null)this.viewCache.clear();
    }

    /**
     * A miss searches getView() and stores the result, null included, and a stored null is
     * searched again later. With no view it returns null without caching.
     */
    public View findCachedView(int id) {
        if(this.viewCache==null)this.viewCache = new HashMap();
        View cachedView = null;
        HashMap<Integer, View> localcache = this.viewCache;
        View view = localcache.get(id);
        cachedView = view;
        if(view==null){
            View fragmentView = this.getView();
            if(fragmentView==null){
                return null;
            }
            cachedView = fragmentView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    @NotNull
    public String getTitle() {
        return "";
    }
}
