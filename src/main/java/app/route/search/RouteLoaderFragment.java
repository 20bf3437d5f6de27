/*
 * Fragment that only inflates the route-loader layout. Its only other behaviour is emptying
 * viewCache when the view is destroyed or when clearViewCache is called, and reporting an empty
 * title.
 */
package app.route.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base2.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * A simple {@link Fragment} subclass.
 */
public final class RouteLoaderFragment extends BaseFragment {

    /**
     * Nothing in this class adds entries; the map is only cleared, and only when it is non-null.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflater != null) {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.view_route_loader, container, false);
        } else {
            // A null inflater throws a NullPointerException through checkNotNullParameter.
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTitle() {
        // The title is always empty.
        return "";
    }
}
