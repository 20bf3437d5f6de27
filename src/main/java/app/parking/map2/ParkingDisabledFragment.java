/*
 * Screen shown when parking is disabled. It has an empty title and wires both close controls to
 * FinishActivityClickListener, each with a different first argument. When the text stored under
 * Prefs.parkingDisabledDescription is non-empty, it replaces the layout's description. Views come
 * from findCachedView, whose per-id cache is cleared when the view is destroyed.
 */
package app.parking.map2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.base2.BaseFragment;
import app.misc.Prefs;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.FinishActivityClickListener;

public final class ParkingDisabledFragment extends BaseFragment {

    public HashMap viewCache;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_parking_disabled, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            ((NightmodeImageView) findCachedView(R.id.closeBtn)).setOnClickListener(new FinishActivityClickListener(0, this));
            ((TextView) findCachedView(R.id.bottomCloseBtn)).setOnClickListener(new FinishActivityClickListener(1, this));
            // An empty stored description leaves the layout's text unchanged; a null one fails the
            // check on the next line with a NullPointerException.
            CharSequence descriptionFromConfig = Prefs.getStringPref(view.getContext(), Prefs.parkingDisabledDescription);
            Intrinsics.checkNotNullExpressionValue(descriptionFromConfig, "descriptionFromConfig");
            if (descriptionFromConfig.length() > 0) {
                TextView descriptionTv = (NightmodeTextView) findCachedView(R.id.descriptionTv);
                Intrinsics.checkNotNullExpressionValue(descriptionTv, "descriptionTv");
                descriptionTv.setText(descriptionFromConfig);
                return;
            }
            return;
        }
        // Only a null view reaches here, and it throws before anything is wired.
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void clearCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the view with this id under getView(), caching it per id, or null when no view
     * exists. A missing id is looked up again on each call because a cached null counts as a miss.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
