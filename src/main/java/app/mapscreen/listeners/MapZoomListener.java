/*
 * Zoom button listener that forwards zoom in and zoom out to the fragment's zoomCamera, with true
 * and false respectively, passing the fragment's context.
 */
package app.mapscreen.listeners;

import android.content.Context;

import nl.talririx.fmcore.views.map.MapZoomButton;

import kotlin.jvm.internal.Intrinsics;

public final class MapZoomListener implements MapZoomButton.Listener {

    public final BaseMapFragment owner;

    @Override
    public void zoomIn() {
        Context context = owner.getContext();
        // A null context skips the zoom entirely, so zoomCamera never receives a null context.
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            owner.zoomCamera(context, true);
        }
    }

    @Override
    public void zoomOut() {
        Context context = owner.getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            owner.zoomCamera(context, false);
        }
    }

    public MapZoomListener(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
