/*
 * Lazy factory for OverlayManager: invoking it builds an IncidentLayer from the manager's context,
 * so it must run only after that context has been set.
 */
package app.map.overlay;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.a.f.j.a.layers.IncidentLayer;

public final class IncidentOverlayFactory extends Lambda implements Function0 {
    public final OverlayManager manager;

    public IncidentOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        Context context = this.manager.context;

        return new IncidentLayer(context);
    }
}
