/*
 * Restyles the safety screen's map whenever the night-mode bus emits, and does nothing while the
 * fragment has no context or the map is not ready yet.
 */
package anwb.fragments;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

import app.core.AppUtilsKt;

import rx.functions.Action1;

public final class NightmodeSubscriber<T> implements Action1<Boolean> {
    public NightmodeSubscriber(AnwbAreYouSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean nightmodeActive) {
        // Both checks are needed: the subscription can emit before MapReadyCallback has stored the
        // map or after the fragment has been detached.
        Context it = fragment.getContext();
        if (it != null) {
            GoogleMap map = AnwbAreYouSafeFragment.access$getMap$p(fragment);
            if (map != null) {
                AppUtilsKt.applyMapStyle(map, it, nightmodeActive);
            }
        }
    }

    public final AnwbAreYouSafeFragment fragment;
}
