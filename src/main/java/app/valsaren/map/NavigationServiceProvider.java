/*
 * Zero-argument factory returning a new ParkedLocationLayer built from the fragment's context.
 * Each invoke creates a separate instance, using whatever getContext returns at that moment.
 */
package app.valsaren.map;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import n.a.f.j.a.parked.ParkedLocationLayer;

public final class NavigationServiceProvider extends Lambda<ParkedLocationLayer> implements Function0<ParkedLocationLayer> {
    public final ValsarenMapFragment fragment;

    public NavigationServiceProvider(ValsarenMapFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public ParkedLocationLayer invoke() {
        Context context = fragment.getContext();

        return new ParkedLocationLayer(context);
    }
}
