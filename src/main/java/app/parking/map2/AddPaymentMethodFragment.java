/*
 * Screen asking the user to add a payment method. Clicking the button sets pendingPaymentCheck. On
 * the next onResume the flag is consumed, the button shows loading, and Parking4411Service checks
 * whether a payment method is now available. It reports to PaymentMethodCheckCallback, which stops
 * loading and calls onPaymentMethodAdded when one is found. Views come from findCachedView, whose
 * per-id cache is emptied when the view is destroyed.
 */
package app.parking.map2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.singleton.SingletonHolder;
import app.ui.base2.BaseFragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.LoaderButton;

public final class AddPaymentMethodFragment extends BaseFragment {
    /**
     * Set by AddPaymentMethodClickListener and cleared in onResume, so each click leads to at most
     * one availability check.
     */
    public boolean pendingPaymentCheck;
    public HashMap viewCache;
    /**
     * Supplied from outside this fragment. PaymentMethodCheckCallback calls it only when the check
     * reports true, and skips it when it is null.
     */
    public Function0<Unit> onPaymentMethodAdded;

    // Marks that the payment method availability must be checked again on resume.
    public static final void setPendingPaymentCheck(AddPaymentMethodFragment fragment, boolean pendingPaymentCheck) {
        fragment.pendingPaymentCheck = pendingPaymentCheck;
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.parking_add_payment_method_action);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.parki…dd_payment_method_action)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_parking_add_payment_method, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onResume() {
        // Marks the lifecycle call as completed for the framework's check that follows onResume;
        // the base class onResume is not invoked.
        this.mCalled = true;
        if (this.pendingPaymentCheck) {
            // Cleared before the check starts, so another resume while the request is pending does
            // not start a second one.
            this.pendingPaymentCheck = false;
            LoaderButton addPaymentMethodButton = (LoaderButton) findCachedView(R.id.addPaymentMethodButton);
            addPaymentMethodButton.setLoading(true);
            Context context = getContext();
            // Without a context no check is sent; the flag is already cleared at this point.
            if (context != null) {
                SingletonHolder singletonHolder = Parking4411Service.Companion;
                Intrinsics.checkNotNullExpressionValue(context, "it");
                ((Parking4411Service) singletonHolder.getInstance(context)).checkIfPaymentMethodIsAvailable(new PaymentMethodCheckCallback(this));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        LoaderButton addPaymentMethodButton = (LoaderButton) findCachedView(R.id.addPaymentMethodButton);
        addPaymentMethodButton.setOnClickListener(new AddPaymentMethodClickListener(this));
    }

    @Override
    public void clearCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the view with this id under getView(), caching it per id, or null when the fragment
     * currently has no view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

}
