/*
 * Lazy factory for OverlayManager: invoking it builds a PoliceHotspotLayer from the manager's
 * context, so it must run only after that context has been set.
 */
package app.map.overlay;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.a.f.j.a.layers.PoliceHotspotLayer;

public final class HotspotOverlayFactory extends Lambda implements Function0 {
    public final OverlayManager manager;

    public HotspotOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        Context context = this.manager.context;

        return new PoliceHotspotLayer(context);
    }
}
