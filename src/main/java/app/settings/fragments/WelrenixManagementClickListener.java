/*
 * On click, opens the management activity and passes the map's current camera target and zoom in a
 * nested bundle under the "bundle" extra.
 */
package app.settings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity_;

public class WelrenixManagementClickListener implements View.OnClickListener {
    public final WelreNixMapFragment owner;

    public WelrenixManagementClickListener(WelreNixMapFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getContext(), WelrenixManagementActivity_.class);
        Bundle bundle = new Bundle();
        // The camera position is read twice, once for the target and once for the zoom. The
        // receiving side finds them under "CameraLatLng" and "Zoom" inside the nested bundle.
        bundle.putParcelable("CameraLatLng", WelreNixMapFragment.getMapManager(this.owner).getCameraPosition().target);
        bundle.putFloat("Zoom", WelreNixMapFragment.getMapManager(this.owner).getCameraPosition().zoom);
        intent.putExtra("bundle", bundle);
        this.owner.startActivity(intent, null);
    }
}
