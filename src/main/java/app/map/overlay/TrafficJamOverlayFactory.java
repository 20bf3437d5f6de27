/*
 * Lazy factory for OverlayManager: invoking it builds a TrafficJamLayer from the manager's
 * context, so it must run only after that context has been set.
 */
package app.map.overlay;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.a.f.j.a.layers.TrafficJamLayer;

public final class TrafficJamOverlayFactory extends Lambda implements Function0 {
    public final OverlayManager manager;

    public TrafficJamOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        Context context = this.manager.context;

        return new TrafficJamLayer(context);
    }
}
