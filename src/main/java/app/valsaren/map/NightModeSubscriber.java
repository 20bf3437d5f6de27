package app.valsaren.map;

import rx.functions.Action1;

/**
 * Applies night mode changes to the map.
 */
public final class NightModeSubscriber<T> implements Action1 {
    public final ValsarenMapFragment fragment;

    public NightModeSubscriber(ValsarenMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object it) {
        // The boolean is passed on unchanged as the tracking flag before overlays are redrawn.
        Boolean nightMode = (Boolean) it;
        ValsarenMapFragment.setPositionTracking(fragment, nightMode);
        ValsarenMapFragment.refreshOverlays(fragment);
    }
}
