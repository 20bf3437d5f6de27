/*
 * Zero-argument factory that creates a new ContextCitsParkingLayer from the fragment's context on
 * every invoke. It keeps no layer itself, so callers decide when and how often one is built, and
 * the context is read at that time.
 */
package app.valsaren.map;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.map.overlay.reports.ContextCitsParkingLayer;

public final class RouteServiceProvider extends Lambda<ContextCitsParkingLayer> implements Function0<ContextCitsParkingLayer> {
    public final ValsarenMapFragment fragment;

    public RouteServiceProvider(ValsarenMapFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ContextCitsParkingLayer invoke() {
        Context context = fragment.getContext();

        return new ContextCitsParkingLayer(context);
    }
}
