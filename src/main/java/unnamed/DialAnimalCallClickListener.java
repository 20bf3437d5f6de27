/*
 * Routes a click on the animal-on-road screen by a mode fixed at construction. Mode 0 starts the
 * dialer with the number taken from a string resource and logs an event. Mode 1 calls the
 * fragment's second-button handler, and any other mode throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config.contract.AppUtils.Helpers;
import app.roadinfo.AnimalOnRoadFragment;
import lu.rtl.newmedia.rtltrafic.R;

public final class DialAnimalCallClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public DialAnimalCallClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                // The stored Object is cast on each click, so an owner of another type fails only
                // when the button is tapped.
                Fragment fragment = (AnimalOnRoadFragment) this.fragment;
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(((AnimalOnRoadFragment) this.fragment).getString(R.string.animal_on_road_144_phone_number)));
                fragment.startActivity(intent, null);
                Helpers.logEvent("144 - click - call 144 page (animal is alive) - call 144 tapped");
                return;
            case 1:
                ((AnimalOnRoadFragment) this.fragment).onSecondButtonClicked();
                return;
            default:
                throw null;
        }
    }
}
