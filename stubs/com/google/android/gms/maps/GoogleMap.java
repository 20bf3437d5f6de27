package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps GoogleMap: the renderer is not rebuilt. The map keeps what the code adds
 * (markers, lines, areas, tile overlays), the camera it is given and the listeners it is set; after
 * a camera change the camera listeners are called on the main looper (move started, move, change, idle).
 */
public final class GoogleMap {
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    View view;
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private float maxZoom = 21.0f;
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    boolean trafficEnabled, indoorEnabled = true, myLocationEnabled;
    MapStyleOptions mapStyle;
    InfoWindowAdapter infoWindowAdapter;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Unlike the real map, which moves over durationMs, the camera jumps at once:
     * getCameraPosition gives the new position as soon as this returns, and each listener fires
     * once.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        CameraPosition next = update.target.apply(this);
        next = new CameraPosition(next.target, Math.max(getMinZoomLevel(), Math.min(maxZoom, next.zoom)), next.tilt, next.bearing);
        if (!next.equals(camera)) {
            camera = next;
            main.post(() -> {
                if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
                if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange(camera);
                if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
            });
        }
        if (callback != null) main.post(callback::onFinish);
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return 2.0f;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(getMinZoomLevel(), Math.min(21.0f, maxZoomPreference));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The real map throws SecurityException here without a location permission; this stub only
     * stores the flag.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Always true, so style JSON that the real map would reject, returning false, goes unnoticed.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** The map has nothing to render, so it counts as loaded right away. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) main.post(callback::onMapLoaded);
    }

    /** Draws the map's view (its child views; the map itself is not rendered) into a bitmap. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width(), 1), Math.max(height(), 1), Bitmap.Config.ARGB_8888);
        if (view != null) view.draw(new Canvas(bitmap));
        main.post(() -> callback.onSnapshotReady(bitmap));
    }

    int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    float density() {
        return (view != null ? view.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
