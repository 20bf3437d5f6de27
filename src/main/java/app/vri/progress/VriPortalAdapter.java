/*
 * Wraps a BaseVRIView as a Kotlin one-argument function reference named onVRIPortal. Portal item
 * arrays arriving from an Rx bus are forwarded to BaseVRIView.updatePortalItems for that view,
 * while the name, owner and signature overrides describe the target to Kotlin reflection.
 */
package app.vri.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import nl.talririx.fmcore.models.data.cits.CitsPortalItem;
import nl.talririx.fmcore.views.vri.BaseVRIView;

public final class VriPortalAdapter extends FunctionReference implements Function1 {
    public VriPortalAdapter(BaseVRIView receiver) {
        // Arity 1 with the view as the bound receiver, kept in the inherited receiver field that
        // invoke reads.
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onVRIPortal";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BaseVRIView.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for one CitsPortalItem array argument and a void return.
        return "onVRIPortal([Lnl/talririx/fmcore/models/data/cits/CitsPortalItem;)V";
    }

    public Unit invoke(CitsPortalItem[] citsPortalItemArr) {
        // A null array throws through checkNotNullParameter before the view is touched.
        if (citsPortalItemArr == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }
        BaseVRIView.updatePortalItems((BaseVRIView) this.receiver, citsPortalItemArr);
        return Unit.INSTANCE;
    }

    /**
     * Untyped entry point that InvokeActionAdapter calls; an argument that is not a CitsPortalItem
     * array fails the cast with ClassCastException.
     */
    @Override
    public Object invoke(Object p1) {
        return invoke((CitsPortalItem[]) p1);
    }
}
