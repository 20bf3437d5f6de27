/*
 * Makes any editor action on the plate field behave like a tap on the add-license-plate button,
 * whatever its action id or key event.
 */
package app.parking.onboarding;

import android.view.KeyEvent;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.LoaderButton;

public final class LicensePlateEditorListener implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            LoaderButton button = (LoaderButton) this.fragment.findCachedView(R.id.addLicensePlateBtn);
            // performClick returns true only if the button has a click listener, and that value
            // then reports the editor action as handled.
            return button.performClick();
        }

        public final ParkingAddLicensePlateFragment fragment;

    public LicensePlateEditorListener(ParkingAddLicensePlateFragment fragment) {
        this.fragment = fragment;
    }
}
