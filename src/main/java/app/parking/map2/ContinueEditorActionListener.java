/*
 * Turns any editor action from the manual input screen's keyboard into a click on its continue
 * button, ignoring actionId and event. The result of performClick, true when a click listener ran,
 * tells the editor the action was handled.
 */
package app.parking.map2;

import android.view.KeyEvent;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.LoaderButton;

public final class ContinueEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        LoaderButton retrieveDetailsButton = (LoaderButton) this.fragment.findCachedView(R.id.continueBtn);
        return retrieveDetailsButton.performClick();
    }

    public ContinueEditorActionListener(ParkingManualInputFragment parkingManualInputFragment) {
        this.fragment = parkingManualInputFragment;
    }

    public final ParkingManualInputFragment fragment;
}
