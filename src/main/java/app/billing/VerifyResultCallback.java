package app.billing;

import app.model.TaskOutcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Simple callback that gets passed down to the backend saveReceipt function to determine whether
 * or not a receipt has been successfully verified, so that the purchase process may continue.
 */
public final class VerifyResultCallback extends Lambda implements Function1 {

    public final PurchaseFinishedListener owner;

    public VerifyResultCallback(PurchaseFinishedListener owner) {

        super(1);
        this.owner = owner;
    }

    /**
     * Method invocation; simply informs the caller whether a purchase was successful,
     * given the
     * backend result.
     *
     * @param isSuccess whether or not saving the receipt was a success
     */
    @Override
    public Object invoke(Object isSuccess) {

        // Expects a non-null Boolean, since unboxing null throws.
        Boolean result = (Boolean) isSuccess;

        // Reports SUCCESS only when the backend saved the receipt, always with code 0.
        this.owner.owner.callback.invoke(result ? TaskOutcome.SUCCESS : TaskOutcome.ERROR, 0);

        return Unit.INSTANCE;
    }
}
