/*
 * Fragment that shows why a route calculation failed and offers a retry button. The host must set
 * calculateRouteResponse before the view is created, because onViewCreated maps it to an error
 * message resource and throws if it is unset. retryAction runs on retry clicks and is cleared in
 * onDestroy. Views are looked up through a lazily built id-to-view cache that is emptied in
 * onDestroyView.
 */
package app.route.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.route.model.RouteResult;
import app.core.AppUtilsKt;
import app.ui.base2.BaseFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RouteErrorFragment extends BaseFragment {
    public Function0<Unit> retryAction;
    public RouteResult calculateRouteResponse;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.view_route_error, viewGroup, false);
        }
        // Kotlin parameter check: a null inflater throws instead of returning no view.
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        // getCachedView returns null once the fragment has no view, so the listener is detached
        // only while a view still exists.
        TextView textView = (TextView) getCachedView(R.id.retryButton);
        if (textView != null) {
            textView.setOnClickListener(null);
        }
        this.retryAction = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops references to the destroyed views, so a later view hierarchy is
        // looked up afresh instead of reusing stale entries.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            NightmodeTextView nightmodeTextView = (NightmodeTextView) getCachedView(R.id.errorMessageTv);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "errorMessageTv");
            RouteResult routeResult = this.calculateRouteResponse;
            if (routeResult != null) {
                nightmodeTextView.setText(getString(AppUtilsKt.getRouteErrorMessageRes(routeResult)));
                ((TextView) getCachedView(R.id.retryButton)).setOnClickListener(new RetryClickListener(this));
                return;
            }
            // Reached only when calculateRouteResponse was never set: the fragment throws instead
            // of showing an empty message.
            Intrinsics.throwUninitializedPropertyAccessException("calculateRouteResponse");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Finds a view by id and caches the result. A stored null reads as a miss, so an id that is
     * not found is searched again on the next call. Returns null without caching when the fragment
     * has no view.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
