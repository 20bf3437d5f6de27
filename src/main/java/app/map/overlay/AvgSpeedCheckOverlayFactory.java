package app.map.overlay;

import android.content.Context;

import m.c.a.a_2;
import m.c.b.l_2;

import n.a.f.j.a.layers.AvgSpeedCheckLayer;

public final class AvgSpeedCheckOverlayFactory extends l_2 implements a_2 {
    public final OverlayManager manager;

    public AvgSpeedCheckOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        // Reads the manager's context at first access, so the manager's constructor must have set
        // it before any overlay is requested.
        Context context = this.manager.context;

        return new AvgSpeedCheckLayer(context);
    }
}
