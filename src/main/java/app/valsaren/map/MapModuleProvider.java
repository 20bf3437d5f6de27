/*
 * Zero-argument factory that builds a new LbaCoordinateLayer from the fragment's context each time
 * it is invoked. The context is read at call time, so it reflects whether the fragment is attached
 * at that moment.
 */
package app.valsaren.map;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.map.overlay.reports.LbaCoordinateLayer;

public final class MapModuleProvider extends Lambda<LbaCoordinateLayer> implements Function0<LbaCoordinateLayer> {
    public final ValsarenMapFragment fragment;

    public MapModuleProvider(ValsarenMapFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public LbaCoordinateLayer invoke() {
        Context context = fragment.getContext();

        return new LbaCoordinateLayer(context);
    }
}
