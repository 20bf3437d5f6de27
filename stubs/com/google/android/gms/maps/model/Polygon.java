package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Maps Polygon: an area the code drew (kept, not drawn); remove takes it off the map's list. */
public final class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;
    private List<? extends List<LatLng>> holes = new ArrayList<>();
    private boolean visible;

    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        visible = options.visible;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setHoles(List<? extends List<LatLng>> holes) {
        this.holes = holes;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
