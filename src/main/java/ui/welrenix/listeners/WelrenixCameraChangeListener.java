/*
 * Camera listener for WelrenixManagementActivity that checks the zoom after each camera change. At
 * or above the activity's default zoom, the highlight marker shows the saveable drawable and
 * editing unlocks; below it, the not-saveable drawable shows and editing locks.
 */
package ui.welrenix.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;

public class WelrenixCameraChangeListener implements GoogleMap.OnCameraChangeListener {

    public final WelrenixManagementActivity activity;

    public WelrenixCameraChangeListener(WelrenixManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The boundary counts as saveable: with a default zoom of 15, zoom 15.0 unlocks while 14.9
        // locks.
        if (cameraPosition.zoom >= WelrenixManagementActivity.getDefaultZoom(activity)) {
            activity.highlightMapMarker.setImageDrawable(activity.getResources().getDrawable(R.drawable.highlight_map_marker_saveable));
            WelrenixManagementActivity.setEditLocked(activity, false);
        } else {
            activity.highlightMapMarker.setImageDrawable(activity.getResources().getDrawable(R.drawable.highlight_map_marker_notsaveable));
            WelrenixManagementActivity.setEditLocked(activity, true);
        }
    }
}
