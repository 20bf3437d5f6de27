package app.obnotix;

import android.content.Context;

import m.c.a.b_2;
import m.c.b.j_2;
import m.c.b.k_2;
import m.c.b.v;
import m.e.d_2;

public
final
class NotificationBuilderFactory
extends j_2
implements b_2 {

    /**
     * A shared, stateless factory that builds a DirectionNotification from a Context. It is handed
     * to the singleton holder in DirectionNotification.Factory.
     */
    public static final NotificationBuilderFactory instance = new NotificationBuilderFactory();

    @Override
    public final d_2        getOwner() {
        return v.a(
                DirectionNotification.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object p1) {
        Context context = (Context) p1;
        // A null context is rejected through the k_2 check before construction. The following
        // throw null only ends the branch for the compiler.
        if (context == null) {
            k_2.a("p1");
            throw null;
        }
        return new DirectionNotification(context, null);
    }

    public NotificationBuilderFactory(){
        // Arity 1, matching the single Context argument that invoke takes.
        super(1);
    }
}
