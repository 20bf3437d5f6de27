/*
 * Shows parking customers in a RecyclerView and reacts when one is picked. The customers list must
 * be set before the view is created, because onViewCreated builds the rows from it. Picking a
 * customer stores it as selected, redraws the rows so the chosen one shows a loading state and the
 * rest fade out, asks the hosting Parking4411ActivityOld to fetch that customer's license plates,
 * and logs an analytics event with the customer's position.
 */
package app.parking.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base2.BaseFragment;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.list.parking.ParkingCustomerListItem;
import app.model.LoadingState;
import items.adapter.ItemListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.model.common.Parking4411Customer;

public final class CustomerFragment extends BaseFragment {
    public final ItemListAdapter adapter;
    /**
     * Must be set before rebuildItems runs; if it is null, rebuildItems throws an
     * uninitialized-property exception.
     */
    public List<Parking4411Customer> customers;
    /**
     * Null means nothing is picked, so every row is drawn in the default state.
     */
    public Parking4411Customer selectedCustomer;
    public HashMap viewCache;

    public CustomerFragment() {
        ItemListAdapter itemAdapter = new ItemListAdapter();
        itemAdapter.attachEnabled = false;
        itemAdapter.setNightDividers(false);
        itemAdapter.viewFactory = new ItemClickListener<>(this);
        this.adapter = itemAdapter;
    }

    public final void rebuildItems() {
        ArrayList listItems = new ArrayList();
        Parking4411Customer currentSelectedCustomer = this.selectedCustomer;
        Iterable<Parking4411Customer> list = this.customers;
        Iterable items;
        if (list != null) {
            items = list;
            for (Object element : items) {
                Parking4411Customer customer = (Parking4411Customer) element;
                // With no selection every row gets DEFAULT; otherwise the customer equal to the
                // selection gets LOADING and every other one gets FADE_OUT. For customers A, B and
                // C with B selected, the states are FADE_OUT, LOADING, FADE_OUT.
                listItems.add(new ParkingCustomerListItem(customer, currentSelectedCustomer == null ? LoadingState.DEFAULT : currentSelectedCustomer.equals(customer) ? LoadingState.LOADING : LoadingState.FADE_OUT));
            }
            this.adapter.updateItems(listItems);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("customers");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // The fragment's whole view is a bare RecyclerView, which onViewCreated casts back to
            // set up.
            return new RecyclerView(inflater.getContext());
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(this.adapter);
            // Rows are built only after the adapter is attached, so the first draw already shows
            // the current selection.
            rebuildItems();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public java.lang.String getTitle() {
        return "";
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    /**
     * Static entry points through which callbacks read and change this fragment's selection and
     * rows.
     */
    public static final void refreshItems(CustomerFragment fragment) {
        fragment.rebuildItems();
    }

    public static final void setSelectedCustomer(CustomerFragment fragment, Parking4411Customer customer) {
        fragment.selectedCustomer = customer;
    }

    public static final void onCustomerPicked(CustomerFragment fragment, Parking4411Customer customer) {
        // The selection is stored and the rows redrawn before the fetch starts, so the picked row
        // shows loading while the request runs.
        fragment.selectedCustomer = customer;
        fragment.rebuildItems();
        FragmentActivity parent = fragment.getActivity();
        if (!(parent instanceof Parking4411ActivityOld)) {
            parent = null;
        }
        Parking4411ActivityOld parent2 = (Parking4411ActivityOld) parent;
        if (parent2 != null) {
            // The fetch result is delivered to a BooleanResultHandler bound to this fragment and
            // the picked customer.
            parent2.fetchLicensePlates(customer, new BooleanResultHandler(fragment, customer));
        }
        AnalyticsParam[] params = new AnalyticsParam[1];
        List<Parking4411Customer> list = fragment.customers;
        if (list != null) {
            // The index comes from indexOf, so it is -1 for a customer not in the list, and the
            // first position when equal customers repeat.
            params[0] = new AnalyticsParam("index", String.valueOf(list.indexOf(customer)));
            Helpers.logEventWithParams("parking4411 - picked account", params);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("customers");
        throw null;
    }

}
