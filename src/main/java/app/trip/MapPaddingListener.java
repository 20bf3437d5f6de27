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
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        GoogleMap googleMap = this.map;
        // Layout can change before the map exists, so a null map is skipped.
        if (googleMap != null) {
            Intrinsics.checkNotNullParameter(view, "view");
            googleMap.setPadding(0, 100, 0, view.getHeight() + 50);
        }
    }
}
