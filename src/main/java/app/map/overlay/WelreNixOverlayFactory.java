package app.map.overlay;

import android.content.Context;

import m.c.a.a_2;
import m.c.b.l_2;

import n.a.f.j.a.layers.WelreNixLayer;

public final class WelreNixOverlayFactory extends l_2 implements a_2 {
    public final OverlayManager manager;

    public WelreNixOverlayFactory(OverlayManager overlayManager) {
        super(0);

        this.manager = overlayManager;
    }

    @Override
    public Object invoke() {
        // Evaluated lazily; the constructor of the manager triggers it once and the same layer is
        // reused afterwards.
        Context context = this.manager.context;

        return new WelreNixLayer(context);
    }
}
