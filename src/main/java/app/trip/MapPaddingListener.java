/*
 * Layout listener that keeps the map's padding in line with the height of the view it is attached
 * to.
 */
package app.trip;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.internal.Intrinsics;

public final class MapPaddingListener implements View.OnLayoutChangeListener {
    public final GoogleMap map;

    public MapPaddingListener(GoogleMap googleMap) {
        this.map = googleMap;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        GoogleMap googleMap = this.map;
        // With no map the listener does nothing.
        if (googleMap != null) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Padding is in pixels: fixed 100 on top, and the view's new height plus 50 at the
            // bottom. For example, a 300-pixel view gives 350 of bottom padding, keeping the map's
            // controls and camera fitting clear of that view.
            googleMap.setPadding(0, 100, 0, view.getHeight() + 50);
        }
    }
}
