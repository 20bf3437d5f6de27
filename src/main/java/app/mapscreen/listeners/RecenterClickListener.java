/*
 * Click listener for the recenter button that stops any running camera animation, makes the
 * fragment follow the user again and sends false on the hide-map-views bus. This undoes what a
 * gesture set.
 */
package app.mapscreen.listeners;

import android.view.View;

import com.valsaren.sdk.map.MapView;

import app.config.contract.AppUtils;

import event.bus.EventBusSubscriber;

public final class RecenterClickListener implements View.OnClickListener {
    public final BaseMapFragment owner;

    @Override
    public final void onClick(View view) {
        MapView mapView = owner.mapView;
        if (mapView != null) {
            MapView.CameraController cameraController = mapView.getCameraController();
            if (cameraController != null) {
                // The animation is stopped first so it cannot keep moving the camera after
                // following resumes.
                cameraController.stopAnimation();
            }
        }
        owner.followUserPosition();

        EventBusSubscriber bus = AppUtils.Helpers.getHideMapViewsBus();
        Boolean value = false;
        bus.subject.onNext(value);
    }

    public RecenterClickListener(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
