/*
 * Fragment for the NL-enabled announcement screen. It inflates its layout, fills the description
 * from a string resource, lets the close button go back through BackClickListener and logs a shown
 * event with type whole_NL. Views come from findCachedView, whose id-to-view map is cleared when
 * the view is destroyed or clearCache is called.
 */
package app.parking.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.ui.base2.BaseFragment;

public final class NlEnabledFragment extends BaseFragment {

    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_nl_enabled, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        TextView descriptionTv = (TextView) findCachedView(R.id.descriptionTv);

        // getText keeps any styling in the string resource, which getString would drop.
        descriptionTv.setText(view.getContext().getText(R.string.parking_whole_nl_enabled));

        TextView closeButton = (TextView) findCachedView(R.id.closeButton);
        closeButton.setOnClickListener(new BackClickListener(this));

        // Logged on each view creation, so a re-created view logs the event again.
        AppUtils.Helpers.logEventWithParams("parking whatsnew showed", new AnalyticsParam[]{new AnalyticsParam("type", "whole_NL")});

    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Cached lookup that returns null without caching when there is no root view. A null lookup
     * result is stored and retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
