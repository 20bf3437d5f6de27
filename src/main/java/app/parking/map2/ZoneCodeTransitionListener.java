/*
 * Runs when a panel slide animation ends and chooses the next step from two flags. With showZone,
 * it writes the selected location's code into the zone code text and slides the zone view back up.
 * Otherwise, it enables the zoom hint, updates the map padding, recentres on the user unless
 * keepVisible is set, and refreshes the zoom tooltip.
 */
package app.parking.map2;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class ZoneCodeTransitionListener implements DynamicAnimation.OnAnimationEndListener {
    public final View view;
    public final ParkingMapFragment fragment;
    public final boolean showZone;
    public final View zoneView;
    public final boolean keepVisible;

    public ZoneCodeTransitionListener(View view, ParkingMapFragment fragment, boolean showZone, View zoneView, boolean keepVisible) {
        this.view = view;
        this.fragment = fragment;
        this.showZone = showZone;
        this.zoneView = zoneView;
        this.keepVisible = keepVisible;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        if (this.showZone) {
            // The text view is looked up inside the animated view; if that view lacks it, only the
            // slide-up happens.
            NightmodeTextView zoneCodeText = (NightmodeTextView)this.view.findViewById(R.id.zoneCodeTv);
            if (zoneCodeText != null) {
                Parking4411Location location = this.fragment.getSelectedLocation();
                // If the selection was cleared in the meantime, the text is set to null, which
                // leaves it empty.
                zoneCodeText.setText(location != null ? location.getCode() : null);
            }

            this.fragment.slideUp(this.zoneView);
        } else {
            this.fragment.setZoomHintEnabled(true);
            this.fragment.updateMapPadding();
            // When keepVisible is set, no recentre happens, so the camera stays where it is.
            if (!this.keepVisible) {
                this.fragment.zoomToUser();
            }

            this.fragment.updateZoomTooltip();
        }

    }
}
