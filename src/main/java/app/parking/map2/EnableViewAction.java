/*
 * No-argument callback that re-enables the captured view when invoked, undoing the disable done in
 * AddPaymentMethodClickListener; it always returns Unit.INSTANCE.
 */
package app.parking.map2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnableViewAction extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        View it = this.view;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        it.setEnabled(true);
        return Unit.INSTANCE;
    }

    public EnableViewAction(View view) {
        super(0);
        this.view = view;
    }

    public final View view;
}
