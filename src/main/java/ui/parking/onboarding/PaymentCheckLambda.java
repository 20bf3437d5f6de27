/*
 * The payment counterpart of LicensePlateCheckLambda. Given a Boolean result, it marks the payment
 * check as finished. When the result is false, it sets the completed fragment to
 * NO_PAYMENT_METHOD. Then it calls next.
 */
package ui.parking.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.parking.onboarding.SignInCompletedFragment;

public final class PaymentCheckLambda extends Lambda implements Function1 {
    public final Ref.BooleanRef paymentState;
    public final SignInCompletedFragment completedFragment;
    public final Function0 next;

    public PaymentCheckLambda(Ref.BooleanRef booleanRef, SignInCompletedFragment signInCompletedFragment, Function0 function0) {
        super(1);
        this.paymentState = booleanRef;
        this.completedFragment = signInCompletedFragment;
        this.next = function0;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing needs a non-null Boolean; a null argument throws NullPointerException here.
        boolean z = (Boolean) o;
        this.paymentState.element = true;
        if (!z) {
            this.completedFragment.setCompleteState(SignInCompletedFragment.CompleteState.NO_PAYMENT_METHOD);
        }
        this.next.invoke();
        return Unit.INSTANCE;
    }
}
