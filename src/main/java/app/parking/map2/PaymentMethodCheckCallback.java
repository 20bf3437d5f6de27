/*
 * Receives whether a payment method is available after AddPaymentMethodFragment resumes. The
 * button's loading state is turned off in every case. onPaymentMethodAdded runs only when the
 * result is true and the callback is set, while false leaves the user on the screen to try again.
 */
package app.parking.map2;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.LoaderButton;

public final class PaymentMethodCheckCallback extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object o) {
        boolean available = ((Boolean) o);
        LoaderButton addPaymentMethodButton = (LoaderButton) this.owner.findCachedView(R.id.addPaymentMethodButton);
        addPaymentMethodButton.setLoading(false);
        if (available) {
            Function0<Unit> function0 = this.owner.onPaymentMethodAdded;
            if (function0 != null) {
                Unit invoke = function0.invoke();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    public PaymentMethodCheckCallback(AddPaymentMethodFragment addPaymentMethodFragment) {
        super(1);
        this.owner = addPaymentMethodFragment;
    }

    public final AddPaymentMethodFragment owner;
}
