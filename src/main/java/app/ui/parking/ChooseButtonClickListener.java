/*
 * Forwards a click to the LoaderButton with id chooseButton inside the stored view, so any control
 * can trigger that button's own click handling.
 */
package app.ui.parking;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.LoaderButton;

public final class ChooseButtonClickListener implements View.OnClickListener {
    public final View view;

    @Override
    public final void onClick(View view) {
        ((LoaderButton) this.view.findViewById(R.id.chooseButton)).callOnClick();
    }

    public ChooseButtonClickListener(View view) {
        this.view = view;
    }
}
