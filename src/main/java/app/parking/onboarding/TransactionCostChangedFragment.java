/*
 * Fragment telling the user that the parking transaction cost has changed. It reads the stored
 * cost from Prefs, converts it to a decimal amount, inserts it into an HTML-formatted string
 * resource and wires the close button to TransactionCostCloseListener. Views come from an
 * id-to-view cache that is cleared when the view is destroyed or clearCache is called.
 */
package app.parking.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.misc.Prefs;
import app.ui.base2.BaseFragment;

public final class TransactionCostChangedFragment extends BaseFragment {

    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_transaction_cost_changed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        TextView messageTv = (TextView) findCachedView(R.id.parkingTransactionCostChangedMessage);

        // Casting to float before dividing keeps the fraction: a stored 35 becomes 0.35, where int
        // division would give 0. The value is then boxed as a Float for the format arguments.
        Context context = view.getContext();
        // The stored cost is in cents
        messageTv.setText(AppUtilsKt.getFormattedHtmlText(context, R.string.parking_transaction_cost_changed_message, Float.valueOf((float) Prefs.getIntPrefFromContext(view.getContext(), Prefs.parkingTransactionCost).intValue() / 100)));

        TextView closeTv = (TextView) findCachedView(R.id.closeButton);
        // The close listener takes the user back through the activity.
        closeTv.setOnClickListener(new TransactionCostCloseListener(this));
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching when there is no root view. A missing id stores null and is
     * looked up again next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
