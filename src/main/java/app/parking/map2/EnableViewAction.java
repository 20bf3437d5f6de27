package app.parking.map2;

import android.view.View;

import m.Unit;
import m.c.a.Function0;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

/**
 * Re-enables a view; used as the completion action after a request made while it was disabled.
 */
public final class EnableViewAction extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        View it = this.view;
        Intrinsics.a(it, "it");
        it.setEnabled(true);
        return Unit.INSTANCE;
    }

    public EnableViewAction(View view) {
        super(0);
        this.view = view;
    }

    public final View view;
}
