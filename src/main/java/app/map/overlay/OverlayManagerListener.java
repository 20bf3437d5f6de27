/*
 * Ties a report overlay's listener to its OverlayManager; the manager's constructor attaches a new
 * instance to each overlay.
 */
package app.map.overlay;

import app.map.overlay2.ReportOverlay;

public final class OverlayManagerListener implements ReportOverlay.OverlayListener {
    public final OverlayManager manager;

    public OverlayManagerListener(OverlayManager overlayManager) {

        this.manager = overlayManager;
    }
}
