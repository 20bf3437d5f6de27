/*
 * Bound Kotlin function reference of arity one whose receiver is the layout passed in; invoking it
 * forwards a Boolean to the layout's static night-mode handler.
 */
package nightmode.binding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import kotlin.Unit;

import nl.talririx.views.nightmode.NightmodeRelativeLayout;

/* Function reference to NightmodeRelativeLayout's updateBackground, bound to a layout instance. */
public final class NightmodeRelativeLayoutBackgroundReference extends FunctionReference implements Function1 {
    public NightmodeRelativeLayoutBackgroundReference(NightmodeRelativeLayout nightmodeRelativeLayout) {
        super(1, nightmodeRelativeLayout);
    }

    /**
     * Name, owner and signature supply the metadata that Kotlin reflection and reference equality
     * read; invoke itself does not consult them.
     */
    @Override
    public final String getName() {
        return "updateBackground";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(NightmodeRelativeLayout.class);
    }

    @Override
    public final String getSignature() {
        return "updateBackground(Z)V";
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a non-null Boolean, otherwise the cast or unboxing throws.
        NightmodeRelativeLayout.onNightModeChanged((NightmodeRelativeLayout) this.receiver, ((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
