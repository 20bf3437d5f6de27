package app.map.overlay;

import m.c.b.l_2;

import app.config.contract.AppUtils;

/**
 * Looks up the country of the camera target in the background and hands the result
 * to {@link ApplyCountryCallback} on the UI thread.
 */
public final class DetectCountryTask extends l_2 implements m.c.a.b_2 {
    public final OverlayManager manager;
    public final double latitude;
    public final double longitude;

    @Override
    public Object invoke(Object o) {
        p.d.a.a_2 asyncContext = (p.d.a.a_2) o;
        // The lookup runs on the background context; the resulting country id may be null, and is
        // passed on unchanged.
        Integer countryId = OverlayManager.getSettings(this.manager).detectCountry(AppUtils.Helpers.createLocation(latitude, longitude));
        // Results must touch overlays on the UI thread, so the apply step is posted there rather
        // than run here.
        p.d.a.h_2.a(asyncContext, new ApplyCountryCallback(countryId, this, asyncContext));
        return m.l_2.a;
    }

    public DetectCountryTask(OverlayManager manager, double latitude, double longitude) {
        super(1);
        this.manager = manager;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
