/*
 * A Kotlin function reference to WebserviceClient's one-argument constructor, shared as a single
 * INSTANCE. Invoking it with a Context builds a new client. The getters describe the referenced
 * constructor by name, owner class and JVM signature.
 */
package n.a.f.q.net;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ClientFactory extends FunctionReference implements Function1 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebserviceClient.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object o) {
        Context context = (Context) o;
        // A null argument fails the Kotlin non-null check, reported under the parameter name p1,
        // instead of building a client.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }
        // The null fills the marker parameter, which that constructor ignores.
        return new WebserviceClient(context, null);
    }
}
