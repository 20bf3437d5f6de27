/*
 * Shows the walkthrough introduction page. Once the view exists, it fills the description from a
 * formatted string resource and starts the confetti layout running. Views are fetched through
 * findCachedView, which keeps findViewById results in viewCache until the view is destroyed or
 * clearCache runs.
 */
package app.parking.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.ConfettiLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.base2.BaseFragment;
import app.core.AppUtilsKt;

public final class ParkingIntroductionFragment extends BaseFragment {
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_whats_new_introduction, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if(cache!=null)cache.clear();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // getView() is already set when onViewCreated runs, so the cached lookup finds the
        // inflated text view.
        TextView descriptionTv = (TextView)this.findCachedView(R.id.descriptionTv);
        Context context = view.getContext();
        String appName = this.getString(R.string.app_name);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = appName;
        // The app name is the single format argument handed to getFormattedHtmlText together with
        // the description resource.
        descriptionTv.setText(AppUtilsKt.getFormattedHtmlText(context, R.string.parking_whatsnew_general_description, formatArgs));
        ((ConfettiLayout)this.findCachedView(R.id.confettiLayout))
                .setRunning(true);
    }

    @Override
    public void clearCache() {
        if(this.viewCache!=null)this.viewCache.clear();
    }

    /**
     * A miss searches getView() and stores the result, null included, and a stored null is
     * searched again on the next call. With no fragment view it returns null and caches nothing.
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
