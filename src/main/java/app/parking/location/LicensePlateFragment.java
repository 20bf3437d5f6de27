/*
 * Screen for choosing which license plate to park with: a header row for the current customer and
 * parking location code, then one row per plate of that customer. currentParkingLocationCode,
 * currentCustomer and licensePlatesForCustomer must all be set before the view is created, because
 * onViewCreated builds the rows from them. Picking a plate marks it, redraws the rows, asks the
 * hosting Parking4411ActivityOld to start a parking session and logs the plate's position.
 * LicensePlateConfirmCallback then clears the selection and either closes the activity or redraws
 * the list.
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
import app.list.parking.ParkingLicensePlateListItem;
import app.list.parking.SelectedParkingCustomerListItem;
import app.model.LoadingState;
import items.adapter.ItemListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.model.common.Parking4411Customer;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class LicensePlateFragment extends BaseFragment {
    public final ItemListAdapter adapter;
    /**
     * Required by rebuildItems; it is shown in the header row together with the customer.
     */
    public String currentParkingLocationCode;
    public Parking4411Customer currentCustomer;
    public List<Parking4411LicensePlate> licensePlatesForCustomer;
    /**
     * Null means no plate is picked and every plate row is drawn in the default state.
     */
    public Parking4411LicensePlate selectedLicensePlate;
    public HashMap viewCache;

    public LicensePlateFragment() {
        ItemListAdapter itemAdapter = new ItemListAdapter();
        itemAdapter.setNightDividers(false);
        itemAdapter.attachEnabled = false;
        // Row clicks go through CustomerClickListener, which forwards only license-plate rows to
        // onLicensePlatePicked.
        itemAdapter.viewFactory = new CustomerClickListener<>(this);
        this.adapter = itemAdapter;
    }

    public final void rebuildItems() {
        ArrayList listItems = new ArrayList();
        String locationCode = this.currentParkingLocationCode;
        // The checks run in this order: location code, customer, plates. The first missing value
        // throws, and no rows are published.
        if (locationCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentParkingLocationCode");
            throw null;
        }
        Parking4411Customer parking4411Customer = this.currentCustomer;
        if (parking4411Customer != null) {
            // The header row always comes first, so each adapter position is one higher than the
            // plate's index in licensePlatesForCustomer.
            listItems.add(new SelectedParkingCustomerListItem(locationCode, parking4411Customer));
            Parking4411LicensePlate currentLicensePlate = this.selectedLicensePlate;
            Iterable<Parking4411LicensePlate> list = this.licensePlatesForCustomer;
            if (list != null) {
                Iterable items = list;
                for (Object element : items) {
                    Parking4411LicensePlate licensePlate = (Parking4411LicensePlate) element;
                    // Same state rule as the customer list: with no selection every row gets
                    // DEFAULT; otherwise the equal plate gets LOADING and every other plate gets
                    // FADE_OUT.
                    listItems.add(new ParkingLicensePlateListItem(licensePlate, currentLicensePlate == null ? LoadingState.DEFAULT : currentLicensePlate.equals(licensePlate) ? LoadingState.LOADING : LoadingState.FADE_OUT));
                }
                this.adapter.updateItems(listItems);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("licensePlatesForCustomer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentCustomer");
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
     * Static entry points through which the click and result callbacks read and change this
     * fragment's selection and rows.
     */
    public static final void refreshItems(LicensePlateFragment fragment) {
        fragment.rebuildItems();
    }

    public static final void setSelectedLicensePlate(LicensePlateFragment fragment, Parking4411LicensePlate licensePlate) {
        fragment.selectedLicensePlate = licensePlate;
    }

    public static final void onLicensePlatePicked(LicensePlateFragment fragment, Parking4411LicensePlate licensePlate) {
        // The selection is stored and the rows rebuilt first, so the loading state is visible
        // before the session request goes out.
        fragment.selectedLicensePlate = licensePlate;
        fragment.rebuildItems();
        FragmentActivity parent = fragment.getActivity();
        if (!(parent instanceof Parking4411ActivityOld)) {
            parent = null;
        }
        Parking4411ActivityOld parent2 = (Parking4411ActivityOld) parent;
        if (parent2 != null) {
            // The callback clears the selection afterwards, then either finishes the activity or
            // redraws the rows.
            parent2.startParkingSession(licensePlate, new LicensePlateConfirmCallback(parent2, fragment, licensePlate));
        }
        Parking4411LicensePlate item = licensePlate;
        AnalyticsParam[] params = new AnalyticsParam[1];
        List list = fragment.licensePlatesForCustomer;
        if (list != null) {
            // indexOf gives -1 for a plate that is not in the list. This is the index in the plate
            // list, not the adapter position, which is shifted by the header row.
            params[0] = new AnalyticsParam("index", String.valueOf(list.indexOf(item)));
            Helpers.logEventWithParams("parking4411 - picked licenseplate", params);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("licensePlatesForCustomer");
        throw null;
    }

}
