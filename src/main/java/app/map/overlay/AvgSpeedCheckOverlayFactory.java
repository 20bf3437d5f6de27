/*
 * Lazy factory for OverlayManager: each invoke builds an AvgSpeedCheckLayer from the manager's
 * context, which must already be assigned when the Lazy first asks for it.
 */
package app.map.overlay;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import n.a.f.j.a.layers.AvgSpeedCheckLayer;

public final class AvgSpeedCheckOverlayFactory extends Lambda implements Function0 {
    public final OverlayManager manager;

    public AvgSpeedCheckOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        Context context = this.manager.context;

        return new AvgSpeedCheckLayer(context);
    }
}
