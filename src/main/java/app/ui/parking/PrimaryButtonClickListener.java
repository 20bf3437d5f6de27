/*
 * Forwards a click to the LoaderButton found by id chooseButton in the stored view. The clicked
 * view argument itself is ignored.
 */
package app.ui.parking;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.LoaderButton;

public final class PrimaryButtonClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View view) {
        ((LoaderButton) this.view.findViewById(R.id.chooseButton)).callOnClick();
    }

    public PrimaryButtonClickListener(View view) {
        this.view = view;
    }
}
