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
 * Updates the license plate panel for the newly selected location; $location is the previous
 * selection.
 */
public final class ParkingZoneLayoutUpdate extends Lambda<Unit> implements Function0<Unit> {
    public final Parking4411Location $location;
    public final ParkingMapFragment this$0;

    public ParkingZoneLayoutUpdate(ParkingMapFragment fragment, Parking4411Location location) {
        super(0);
        this.this$0 = fragment;
        this.$location = location;
    }

    @Override
    public Unit invoke() {
        Parking4411Location loc = this.this$0.getSelectedLocation();
        if (loc != null) {
            NightmodeLinearLayout overlayLoader;
            // The loader stays visible while a load is running.
            if (!this.this$0.loading) {
                overlayLoader = (NightmodeLinearLayout) this.this$0.getViewById(R.id.parkingOverlayLoader);
                Intrinsics.checkNotNullExpressionValue(overlayLoader, "parkingOverlayLoader");
                overlayLoader.setVisibility(View.GONE);
            }

            try {
                // The license plate fragment is added only once; if another caller adds it first,
                // the failure is logged and ignored.
                if (!this.this$0.getLicensePlateFragment().isAdded()) {
                    FragmentTransaction transaction = this.this$0.getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.fragmentContainer, this.this$0.getLicensePlateFragment());
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                GeneratedOutlineSupport.builder("Concurrency issue, fragment already added: ", e);
            }

            this.this$0.setupLicensePlateFragment();
            NightmodeLinearLayout layout;
            // With no previous selection, the panel is shown for the first time.
            if (this.$location == null) {
                layout = (NightmodeLinearLayout) this.this$0.getViewById(R.id.parkingZoneLicenseViewLayout);
                Intrinsics.checkNotNullExpressionValue(layout, "parkingZoneLicenseViewLayout");
                this.this$0.slideUp(layout);
            } else {
                Parking4411Location previous = this.$location;
                // A different zone code re-slides the panel so it shows the new zone.
                if (!Intrinsics.areEqual(previous.getZone_code(), loc.getZone_code()) && this.this$0.getLicensePlateFragment().isAdded()) {
                    layout = (NightmodeLinearLayout) this.this$0.getViewById(R.id.parkingZoneLicenseViewLayout);
                    Intrinsics.checkNotNullExpressionValue(layout, "parkingZoneLicenseViewLayout");
                    this.this$0.slideDown(layout, true, false);
                } else if (this.this$0.getZoomHintEnabled()) {
                    layout = (NightmodeLinearLayout) this.this$0.getViewById(R.id.parkingZoneLicenseViewLayout);
                    Intrinsics.checkNotNullExpressionValue(layout, "parkingZoneLicenseViewLayout");
                    this.this$0.slideUp(layout);
                }
            }
        } else {
            // Without a selection the panel is slid away.
            NightmodeLinearLayout loader = (NightmodeLinearLayout) this.this$0.getViewById(R.id.parkingZoneLicenseViewLayout);
            Intrinsics.checkNotNullExpressionValue(loader, "parkingZoneLicenseViewLayout");
            this.this$0.slideDown(loader, false, true);
        }

        return Unit.INSTANCE;
    }
}
