package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Maps Polyline: a line the code drew (kept, not drawn); remove takes it off the map's list. */
public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private boolean visible;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        visible = options.visible;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
