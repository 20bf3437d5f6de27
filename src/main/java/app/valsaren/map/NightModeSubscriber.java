/*
 * Bus action for ValsarenMapFragment that passes each received flag to setPositionTracking and
 * then refreshes the overlays.
 */
package app.valsaren.map;

import rx.functions.Action1;

/**
 * Applies night mode changes to the map.
 */
public final class NightModeSubscriber implements Action1<Boolean> {
    public final ValsarenMapFragment fragment;

    public NightModeSubscriber(ValsarenMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean it) {
        Boolean nightMode = (Boolean) it;
        fragment.setPositionTracking(nightMode);
        // The refresh runs after the flag is applied, so the overlays are rebuilt with the new
        // setting.
        ValsarenMapFragment.refreshOverlays(fragment);
    }
}
