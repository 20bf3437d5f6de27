package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for Google Maps TileOverlay: a tile layer on the map (kept, not drawn); remove takes it off the map's list. */
public final class TileOverlay {
    private final List<TileOverlay> owner;
    private boolean visible;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        this.visible = options.visible;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
