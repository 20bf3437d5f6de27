package com.valsaren.sdk.map;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.valsaren.sdk.common.MapCoordinates;

import java.io.File;

/**
 * Marker is used as a point on the map with some info attached.
 */
public final class GeoMarker extends GeoObject {

    public MapCoordinates coordinates;
    public File imagePath;
    public Drawable image;
    public PointF anchorPoint;
    public OrientationIn3D orientationIn3D;
    public float rotationAngle;
    public long id;
    public boolean isClickable;

    /**
     * Create new marker.
     *
     * @param coordinates coordinates where the marker shall be placed
     * @param image       image for the marker
     * @param anchorPoint relative coordinates of anchor point of the image which shall point at the given coordinates
     */
    @SuppressWarnings("unused")
    public GeoMarker(MapCoordinates coordinates, Drawable image, PointF anchorPoint) {
        // A marker stays at INVALID_ID until addToMap assigns the id returned by the map manager.
        id = GeoObject.INVALID_ID;
        this.anchorPoint = new PointF();
        orientationIn3D = OrientationIn3D.VERTICAL;

        this.coordinates = coordinates;
        this.image = image;
        // Replaces the empty PointF made above, so a null anchorPoint argument leaves the field
        // null.
        this.anchorPoint = anchorPoint;
    }

    /**
     * Create new marker.
     *
     * @param coordinates coordinates where the marker shall be placed
     * @param imagePath   path to the image for the marker
     * @param anchorPoint relative coordinates of anchor point of the image which shall point at the given coordinates
     */
    @SuppressWarnings("unused")
    public GeoMarker(MapCoordinates coordinates, File imagePath, PointF anchorPoint) {
        id = GeoObject.INVALID_ID;
        this.anchorPoint = new PointF();
        orientationIn3D = OrientationIn3D.VERTICAL;
        this.coordinates = coordinates;
        this.imagePath = imagePath;
        this.anchorPoint = anchorPoint;
    }

    public MapCoordinates getCoordinates() {
        return coordinates;
    }

    public PointF getAnchorPoint() {
        return anchorPoint;
    }

    public File getImagePath() {
        return imagePath;
    }

    /**
     * Sets a new marker image using a Drawable asset.
     *
     * @param image       image for the marker
     * @param anchorPoint relative coordinates of anchor point of the image which shall point at the given coordinates
     */
    public void setImage(Drawable image, PointF anchorPoint) {
        // Only one image source is kept at a time; the file path is dropped when a Drawable is
        // set, and setImagePath does the reverse.
        imagePath = null;
        this.image = image;
        this.anchorPoint = anchorPoint;

        // Before the marker is attached, only the local fields change; the new image is used when
        // the marker is later added.
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setMarkerImage(getId(), image, anchorPoint);
        }
    }

    /**
     * Sets a new marker image using an image file.
     *
     * @param imagePath   path to the image for the marker
     * @param anchorPoint relative coordinates of anchor point of the image which shall point at the given coordinates
     */
    public void setImagePath(File imagePath, PointF anchorPoint) {
        image = null;
        this.imagePath = imagePath;
        this.anchorPoint = anchorPoint;

        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setMarkerImage(getId(), imagePath, anchorPoint);
        }
    }

    // from GeoObject
    @Override
    public long getId() {
        return id;
    }

    /**
     * Get marker image Drawable
     *
     * @return marker image Drawable
     */
    @SuppressWarnings("unused")
    public Drawable getImage() {
        return image;
    }

    /**
     * Get marker orientation on screen.
     * Vertical makes the marker position as in two-dimensional space
     * while the Horizontal orientation will display the marker on the road surface being drawn in perspective.
     *
     * @return marker orientation on screen
     */
    public OrientationIn3D getOrientationIn3D() {
        return orientationIn3D;
    }

    /**
     * Get rotation angle for the marker.
     *
     * @return rotation angle in degrees
     */
    @SuppressWarnings("unused")
    public float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Check whether the marker object is clickable.
     *
     * @return whether the marker object is clickable
     */
    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Set marker object clickable flag.
     *
     * @param isClickable shall mark the object be clickable
     */
    public void setClickable(boolean isClickable) {
        this.isClickable = isClickable;
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setMarkerClickable(getId(), isClickable);
        }
    }

    public void setCoordinates(MapCoordinates coordinates) {
        this.coordinates = coordinates;

        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setMarkerPosition(getId(), coordinates);
        }
    }

    // from GeoObject
    @Override
    public void setId(long id) {
        this.id = id;
    }

    // from GeoObject
    @Override
    public void addToMap() {
        // Unlike other setters, this dereferences the manager directly, so it must only be reached
        // through addToMap(MapManager.MapManagerPrivate), which stores the reference first.
        setId(getMapManager().createDirectedMarkerOnMap(this));
        // The orientation is not part of marker creation, so it is pushed again once the marker
        // has an id.
        setOrientationIn3D(getOrientationIn3D());
    }

    /**
     * Set orientation of the marker on screen.
     * Vertical makes the marker position as in two-dimensional space while the Horizontal orientation
     * will display the marker on the road surface being drawn in perspective.
     * The default orientation is Vertical.
     *
     * @param orientation marker orientation on screen
     */
    public void setOrientationIn3D(OrientationIn3D orientation) {
        orientationIn3D = orientation;

        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setMarkerOrientationIn3D(getId(), orientation);
        }
    }

    /**
     * Set rotation angle for the marker.
     *
     * @param rotationAngle rotation angle in degrees
     */
    @SuppressWarnings("unused")
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;

        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setMarkerRotationAngle(getId(), rotationAngle);
        }
    }
}
