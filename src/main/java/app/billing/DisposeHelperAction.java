package app.billing;

import com.android.vending.billing.util.IabHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * DisposeAction implementation that gets invoked once the IAB process has taken in too much time
 * and as such should be canceled.
 * It will:
 * <ul>
 * <li>kill off the IabHelper object specifically used in a purchase process.</li>
 * <li>notify the caller.</li>
 * </ul>
 */
public final class DisposeHelperAction extends Lambda implements Function0 {

    public final IabHelper helper;
    public final Function1 callback;

    /**
     * Create a new DisposeAction using the provided IabHelper and callback method.
     *
     * @param helper   an iab helper object that should signal a state change
     * @param callback a callback method that should be invoked after the IAB operation has been
     *                 discarded
     */
    public DisposeHelperAction(IabHelper helper, Function1 callback) {

        super(0);
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * Method invocation.
     */
    @Override
    public Object invoke() {

        // Runs only if setup has not answered within the timeout, because IabSetupListener removes
        // the timeout first. Error code 0 marks the timeout, and the null helper makes
        // PurchaseLauncher report ERROR.
        helper.dispose();
        ProPurchaseManager.INSTANCE.reportPlayStoreError(0, null);
        callback.invoke(null);
        return Unit.INSTANCE;
    }
}
