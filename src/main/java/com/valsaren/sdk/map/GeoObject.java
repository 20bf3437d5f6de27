package com.valsaren.sdk.map;

import java.lang.ref.WeakReference;

/**
 * Abstract geographical object on map
 */
public abstract class GeoObject {

    public static final long INVALID_ID = -1;

    public WeakReference<MapManager.MapManagerPrivate> mapManagerWeak;
    public float zIndex;
    public boolean isHidden;

    /**
     * Add the object on map, should be called once after instance created.
     * Specific actions to create are implemented in the subclasses.
     */
    public abstract void addToMap();

    /**
     * Add the object on map, should be called once after instance created.
     *
     * @param mapManager MapManager object
     */
    public final void addToMap(MapManager.MapManagerPrivate mapManager) {
        // Held weakly so map objects do not keep the manager alive; once it is collected, all
        // setters only update local state.
        mapManagerWeak = new WeakReference<>(mapManager);
        addToMap();
    }

    /**
     * Get MapManager object using weak reference to it
     *
     * @return MapManager object
     */
    public MapManager.MapManagerPrivate getMapManager() {
        // Null both before the object is added and after the manager has been garbage collected.
        return null != mapManagerWeak ? mapManagerWeak.get() : null;
    }

    /**
     * Get ID of the object
     *
     * @return ID of the object
     */
    public abstract long getId();

    /**
     * Set ID of the object
     *
     * @param id new ID for the object
     */
    public abstract void setId(long id);

    /**
     * Check if map object is added to map
     *
     * @return whether the map object is added to map
     */
    public boolean isAddedToMap() {
        // Depends only on the id, so an object whose manager is gone still reports being added.
        return getId() != INVALID_ID;
    }

    /**
     * Drawing layer identifier.
     *
     * @return current z-index of the object
     */
    @SuppressWarnings("unused")
    public float getZIndex() {
        return zIndex;
    }

    /**
     * Hide the object without removing it from the map.
     * Method is similar to {@link #removeFromMap()} , but without removing object on the map, only to hidden / visible mode.
     */
    @SuppressWarnings("unused")
    public void hide() {
        isHidden = true;
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setItemOnMapHidden(getId(), true);
        }
    }

    /**
     * Check if map object is hidden, but still added to map.
     *
     * @return whether the map object is hidden on map
     */
    @SuppressWarnings("unused")
    public boolean isHidden() {
        return isHidden;
    }

    /**
     * Remove the object from map.
     */
    public void removeFromMap() {
        // Without a live manager the id is kept, so isAddedToMap stays true after this call.
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.deleteItemOnMap(getId());
            setId(INVALID_ID);
        }
    }

    /**
     * Set z index of the object on map, it affects drawing order.
     *
     * @param zIndex new z-index
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setItemOnMapZIndex(getId(), zIndex);
        }
    }

    /**
     * Removes hidden flag from the previously hidden object, so that the object appears again on its place.
     */
    public void show() {
        isHidden = false;
        MapManager.MapManagerPrivate mapManager = getMapManager();
        if (mapManager != null) {
            mapManager.setItemOnMapHidden(getId(), false);
        }
    }
}
