/*
 * Turns any editor action on the license plate field into a click on the add button. It returns
 * the result of performClick, which is true when a click listener ran, so the action counts as
 * handled.
 */
package app.parking.map2;

import android.view.KeyEvent;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.LoaderButton;

public final class AddPlateEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        LoaderButton addLicensePlateBtn = (LoaderButton) this.fragment.findCachedView(R.id.addLicensePlateBtn);
        return addLicensePlateBtn.performClick();
    }

    public AddPlateEditorActionListener(AddLicensePlateFragment fragment) {
        this.fragment = fragment;
    }

    public final AddLicensePlateFragment fragment;
}
