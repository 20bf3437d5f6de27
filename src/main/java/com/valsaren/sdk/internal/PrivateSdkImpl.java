/*
 * Implements PrivateSdk in two ways. Tracker, movement, density, publishing and listener methods
 * are native calls on an object whose pointer comes from the static create() and is held by
 * NativePointerHolder. The map methods read the Sdk singleton's MapManager field mapManagerPrivate
 * by reflection and invoke its methods by name, except the render surface, which goes directly to
 * NavigationSystem.instance.
 */
package com.valsaren.sdk.internal;

import android.content.Context;
import android.view.Surface;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.map.CameraPosition;
import com.valsaren.sdk.map.MapManager;
import com.valsaren.sdk.map.MapView;

import mivono.android.navigationsystem.NavigationSystem;
import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PrivateSdkImpl extends NativePointerHolder implements PrivateSdk {
    public PrivateSdkImpl() {
        // create() has to be static because it runs as the argument to super(), before this
        // instance exists.
        super(create());
    }
    @Override
    public native void destroy(long nativePointer);

    @Override
    public native void setTrackerInitializationUrl(String trackerInitializationUrl);
    @Override
    public native String getTrackerInitializationUrl();
    @Override
    public native String getTrackerUid();
    @Override
    public native boolean isMoving();

    @Override
    public native void setScreenDpi(float xDpi, float yDpi);

    @Override
    public native void publishGpsPositions();
    @Override
    public native boolean isPublishingGpsPositions();

    @Override
    public native void addListener(Listener listener);
    @Override
    public native void removeListener(Listener listener);

    // the following methods reach the SDK's private map manager through reflection
    private Object getPrivateMapManager() throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField finds only fields that MapManager itself declares, and the lookup
        // repeats on every call; setAccessible lets the read bypass Java access checks.
        Field mapManagerField = MapManager.class.getDeclaredField("mapManagerPrivate");
        mapManagerField.setAccessible(true);
        return mapManagerField.get(Sdk.getInstance().getMapManager());
    }
    @Override
    public MapView createDummyMapView(Context context) {
        try {
            MapView mapView = new MapView(context);

            Class<MapView> mapViewClass = MapView.class;
            Class mapManagerPrivateClass = Class.forName("com.valsaren.sdk.map.MapManager$MapManagerPrivate");
            Method mapViewSetMapManagerMethod = mapViewClass.getDeclaredMethod("setMapManager", mapManagerPrivateClass);
            mapViewSetMapManagerMethod.setAccessible(true);
            // cast() checks the manager against the class at runtime and throws ClassCastException
            // on a mismatch, which the catch below turns into a RuntimeException.
            mapViewSetMapManagerMethod.invoke(mapView, mapManagerPrivateClass.cast(getPrivateMapManager()));

            return mapView;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
    }
    @Override
    public void loadMapScheme(String absoluteFilePath) {
        try {
            Object o = getPrivateMapManager();
            // Looks up the method on the manager's runtime class by exact name and parameter type;
            // any failure is printed and the call returns without effect.
            Method method = o.getClass().getDeclaredMethod("loadMapScheme", String.class);
            method.setAccessible(true);
            method.invoke(o, absoluteFilePath);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void setCameraPosition(CameraPosition cameraPosition) {
        try {
            Object o = getPrivateMapManager();
            // The interface's setCameraPosition is routed to the manager's moveCamera.
            Method method = o.getClass().getDeclaredMethod("moveCamera", CameraPosition.class);
            method.setAccessible(true);
            method.invoke(o, cameraPosition);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void setFollowGpsDirection(boolean state) {
        try {
            Object o = getPrivateMapManager();
            // boolean.class matches a primitive parameter, and invoke boxes state and unboxes it
            // again for the call.
            Method method = o.getClass().getDeclaredMethod("setFollowGpsDirection", boolean.class);
            method.setAccessible(true);
            method.invoke(o, state);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void setFollowGpsPosition(boolean state) {
        try {
            Object o = getPrivateMapManager();
            Method method = o.getClass().getDeclaredMethod("setFollowGpsPosition", boolean.class);
            method.setAccessible(true);
            method.invoke(o, state);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void setMapRenderSurface(Surface surface, int width, int height) {
        NavigationSystem.instance.setMapRenderSurface(surface, width, height);
    }

    public static native long create();
}
