/*
 * Shows or hides the license plate panel to match the current selection. With a selection, it
 * hides the overlay loader unless loading is still in progress, makes sure the license plate child
 * fragment is added, and sets it up. It then slides the panel up, down or not at all, depending on
 * the previous selection and zone. With no selection, it slides the panel down.
 */
package app.parking.map2;

import android.view.View;
import androidx.fragment.app.FragmentTransaction;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.views.nightmode.NightmodeLinearLayout;
import com.android.tools.r8.GeneratedOutlineSupport;

/**
 * Updates the license plate panel for the newly selected location; previousLocation is the previous
 * selection.
 */
public final class ParkingZoneLayoutUpdate extends Lambda<Unit> implements Function0<Unit> {
    public final Parking4411Location previousLocation;
    public final ParkingMapFragment fragment;

    public ParkingZoneLayoutUpdate(ParkingMapFragment fragment, Parking4411Location location) {
        super(0);
        this.fragment = fragment;
        this.previousLocation = location;
    }

    @Override
    public Unit invoke() {
        // The selection is read when the lambda runs, not when it was created, so it reflects any
        // change made in between.
        Parking4411Location loc = this.fragment.getSelectedLocation();
        if (loc != null) {
            NightmodeLinearLayout overlayLoader;
            // While the fragment is still loading, the loader stays visible.
            if (!this.fragment.loading) {
                overlayLoader = (NightmodeLinearLayout) this.fragment.getViewById(R.id.parkingOverlayLoader);
                Intrinsics.checkNotNullExpressionValue(overlayLoader, "parkingOverlayLoader");
                overlayLoader.setVisibility(View.GONE);
            }

            try {
                // The isAdded check keeps repeated runs from adding the same fragment twice.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, although it may be lost if the activity is recreated.
                if (!this.fragment.getLicensePlateFragment().isAdded()) {
                    FragmentTransaction transaction = this.fragment.getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.fragmentContainer, this.fragment.getLicensePlateFragment());
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                GeneratedOutlineSupport.builder("Concurrency issue, fragment already added: ", e);
            }

            this.fragment.setupLicensePlateFragment();
            NightmodeLinearLayout layout;
            // On the first selection, with no previous location, the panel slides up.
            if (this.previousLocation == null) {
                layout = (NightmodeLinearLayout) this.fragment.getViewById(R.id.parkingZoneLicenseViewLayout);
                Intrinsics.checkNotNullExpressionValue(layout, "parkingZoneLicenseViewLayout");
                this.fragment.slideUp(layout);
            } else {
                Parking4411Location previous = this.previousLocation;
                // Example: moving from zone A1 to B2 while the plate fragment is attached slides
                // the panel down. Staying in A1 with the zoom hint enabled slides it up. Staying
                // in A1 without the hint leaves the panel where it is.
                if (!Intrinsics.areEqual(previous.getZone_code(), loc.getZone_code()) && this.fragment.getLicensePlateFragment().isAdded()) {
                    layout = (NightmodeLinearLayout) this.fragment.getViewById(R.id.parkingZoneLicenseViewLayout);
                    Intrinsics.checkNotNullExpressionValue(layout, "parkingZoneLicenseViewLayout");
                    this.fragment.slideDown(layout, true, false);
                } else if (this.fragment.getZoomHintEnabled()) {
                    layout = (NightmodeLinearLayout) this.fragment.getViewById(R.id.parkingZoneLicenseViewLayout);
                    Intrinsics.checkNotNullExpressionValue(layout, "parkingZoneLicenseViewLayout");
                    this.fragment.slideUp(layout);
                }
            }
        } else {
            NightmodeLinearLayout loader = (NightmodeLinearLayout) this.fragment.getViewById(R.id.parkingZoneLicenseViewLayout);
            Intrinsics.checkNotNullExpressionValue(loader, "parkingZoneLicenseViewLayout");
            // On deselection the flags are false, true, the reverse of the zone-change call above.
            this.fragment.slideDown(loader, false, true);
        }

        return Unit.INSTANCE;
    }
}
