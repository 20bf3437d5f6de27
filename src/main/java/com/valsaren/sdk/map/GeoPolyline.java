package com.valsaren.sdk.map;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.common.MapRectangle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Polyline on the map defined by a list of vertices.
 */
public final class GeoPolyline extends GeoObject {

    public List<MapCoordinates> vertices;
    public float width;
    public int color;
    public long id;

    /**
     * Create polyline object from a list of coordinates.
     *
     * @param vertices list of vertices of the polyline
     */
    @SuppressWarnings("unused")
    public GeoPolyline(List<MapCoordinates> vertices) {
        id = GeoObject.INVALID_ID;
        this.vertices = new ArrayList<>();
        width = 1;
        // Opaque black in ARGB, with a default width of 1.
        color = 0xFF000000;

        // The caller's list is stored as is, not copied, so later changes to it also change this
        // polyline's local vertices.
        this.vertices = vertices;
    }

    /**
     * Create the polyline object for the rectangle defining the vertices coordinates.
     *
     * @param rectangle polyline in a shape of rectangle
     */
    @SuppressWarnings("unused")
    public GeoPolyline(MapRectangle rectangle) {
        id = GeoObject.INVALID_ID;
        vertices = new ArrayList<>();
        width = 1;
        color = 0xFF000000;

        // Builds a closed ring of five points: topLeft, top-right, bottomRight, bottom-left and
        // topLeft again, so the outline is drawn on all four sides.
        MapCoordinates topLeft = rectangle.getTopLeft();
        MapCoordinates bottomRight = rectangle.getBottomRight();
        vertices.add(topLeft);
        vertices.add(new MapCoordinates(topLeft.getLatitude(), bottomRight.getLongitude()));
        vertices.add(bottomRight);
        vertices.add(new MapCoordinates(bottomRight.getLatitude(), topLeft.getLongitude()));
        vertices.add(topLeft);
    }

    /**
     * Add a new point to the end of polyline.
     *
     * @param coordinates coordinates of the point
     */
    @SuppressWarnings("unused")
    public void addVertex(MapCoordinates coordinates) {
        addVertex(vertices.size(), coordinates);
    }

    public int getColor() {
        return color;
    }

    // from GeoObject
    @Override
    public long getId() {
        return id;
    }

    /**
     * @return number of points in polyline
     */
    @SuppressWarnings("unused")
    public int getVertexCount() {
        return vertices.size();
    }

    public List<MapCoordinates> getVertices() {
        // Returns a copy so callers cannot change the local vertices without updating the map.
        return new ArrayList<>(vertices);
    }

    public float getWidth() {
        return width;
    }

    public void removeAllVertices() {
        // The size is captured before clearing because the map call needs the number of points to
        // remove, starting at index 0.
        int count = vertices.size();
        vertices.clear();
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.removePointsFromPolyline(getId(), 0, count);
        }
    }

    /**
     * Remove last point from the polyline.
     */
    @SuppressWarnings("unused")
    public void removeLastVertex() {
        // Guards against calling remove(-1) on an empty list.
        if (!vertices.isEmpty()) {
            removeVertex(vertices.size() - 1);
        }
    }

    /**
     * Remove point at a certain position.
     *
     * @param position position of the point in the polyline
     */
    @SuppressWarnings("unused")
    public void removeVertex(int position) {
        // Throws IndexOutOfBoundsException for an invalid position before the map is touched, so
        // local and map state stay the same.
        vertices.remove(position);
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.removePointFromPolyline(getId(), position);
        }
    }

    /**
     * Set color of the polyline.
     *
     * @param color color of the polyline
     */
    @SuppressWarnings("unused")
    public void setColor(int color) {
        this.color = color;
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setPolylineColor(getId(), color);
        }
    }

    /**
     * Set ID for the polyline object.
     *
     * @param id id of the polyline
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Set new points for the polyline.
     *
     * @param vertices list of points the polyline shall consist of
     */
    @SuppressWarnings("unused")
    public void setVertices(List<MapCoordinates> vertices) {
        this.vertices = vertices;

        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            // The native polyline is rebuilt instead of edited, so it gets a new id from addToMap.
            mapManager.deleteItemOnMap(getId());
            addToMap();
        }
    }

    /**
     * Set width of the polyline.
     *
     * @param width of the polyline
     */
    @SuppressWarnings("unused")
    public void setWidth(float width) {
        this.width = width;
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setPolylineWidth(getId(), width);
        }
    }

    // from GeoObject
    @Override
    public void addToMap() {
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            // Without a live manager the id stays as it was, so isAddedToMap remains false for a
            // new polyline.
            setId(mapManager.createPolylineOnMap(getColor(), getWidth(), vertices));
        }
    }

    /**
     * Insert a new point to the certain position in polyline.
     *
     * @param position position of the point in the polyline
     * @param coordinates coordinates to draw the point
     */
    @SuppressWarnings("unused")
    public void addVertex(int position, MapCoordinates coordinates) {
        // The local list is updated first so its indices match the position sent to the map; a
        // position past the size throws before the map call.
        vertices.add(position, coordinates);
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.insertPointsToPolyline(getId(), position, Collections.singletonList(coordinates));
        }
    }

}
