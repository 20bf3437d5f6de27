/*
 * Lazy factory for OverlayManager: when invoked, builds a SecondaryIncidentLayer from the
 * manager's context, so it must run only after that context is assigned.
 */
package app.map.overlay;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.a.f.j.a.layers.SecondaryIncidentLayer;

public final class AlraRexOverlayFactory extends Lambda implements Function0 {
    public final OverlayManager manager;

    public AlraRexOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        Context context = this.manager.context;

        return new SecondaryIncidentLayer(context);
    }
}
