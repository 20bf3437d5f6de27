/*
 * Declares internal operations beyond the public API: the tracker URL and id, movement state,
 * screen density, publishing of GPS positions with listeners for their events, and direct control
 * of map scheme, camera, GPS following and render surface.
 */
package com.valsaren.sdk.internal;

import android.content.Context;
import android.view.Surface;

import com.valsaren.sdk.map.CameraPosition;
import com.valsaren.sdk.map.MapView;

public interface PrivateSdk {
    interface Listener {
        void onMovingStarted();
        void onMovingStopped();

        void onPublishGpsPositionsFinished(boolean success);
        void onTrackerUidUpdated(String trackerUid);
    }

    void setTrackerInitializationUrl(String trackerInitializationUrl);
    String getTrackerInitializationUrl();
    String getTrackerUid();
    boolean isMoving();

    void setScreenDpi(float xDpi, float yDpi);

    void publishGpsPositions();
    boolean isPublishingGpsPositions();

    void addListener(Listener listener);
    void removeListener(Listener listener);


    MapView createDummyMapView(Context context);
    void loadMapScheme(String absoluteFilePath);
    void setCameraPosition(CameraPosition cameraPosition);
    void setFollowGpsDirection(boolean state);
    void setFollowGpsPosition(boolean state);
    void setMapRenderSurface(Surface surface, int width, int height);
}
