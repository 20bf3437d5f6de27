/*
 * Performs one zoom step on the button's zoom control, skipping the step when there is no control.
 * It then reposts itself on the button's repeat handler after 50 ms, so it keeps stepping until
 * something removes it from that handler.
 */
package app.mapscreen.listeners;

import nl.talririx.fmcore.views.map.MapZoomButton;

public class ZoomRepeater implements Runnable {
    public final MapZoomButton zoomButton;
    public final boolean zoomIn;

    public ZoomRepeater(MapZoomButton zoomButton, boolean zoomIn) {
        this.zoomButton = zoomButton;
        this.zoomIn = zoomIn;
    }

    @Override
    public void run() {
        if (MapZoomButton.getZoomControl(zoomButton) != null) {
            if (zoomIn) {
                MapZoomButton.getZoomControl(zoomButton).zoomIn();
            } else {
                MapZoomButton.getZoomControl(zoomButton).zoomOut();
            }
        }

        MapZoomButton.getRepeatHandler(zoomButton).postDelayed(this, 50);
    }
}
