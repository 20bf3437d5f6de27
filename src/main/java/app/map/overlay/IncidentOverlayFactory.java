package app.map.overlay;

import android.content.Context;

import m.c.a.a_2;
import m.c.b.l_2;

import n.a.f.j.a.layers.IncidentLayer;

public final class IncidentOverlayFactory extends l_2 implements a_2 {
    public final OverlayManager manager;

    public IncidentOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        // Built on first access only; the manager's constructor forces this while filling its
        // overlay set.
        Context context = this.manager.context;

        return new IncidentLayer(context);
    }
}
