package app.map.overlay;

import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Looks up the country of the camera target in the background and hands the result
 * to {@link ApplyCountryCallback} on the UI thread.
 */
public final class DetectCountryTask extends Lambda implements Function1 {
    public final OverlayManager manager;
    public final double latitude;
    public final double longitude;

    @Override
    public Object invoke(Object o) {
        org.jetbrains.anko.AnkoAsyncContext asyncContext = (org.jetbrains.anko.AnkoAsyncContext) o;
        // The lookup runs on the background context; the resulting country id may be null, and is
        // passed on unchanged.
        Integer countryId = OverlayManager.getSettings(this.manager).detectCountry(AppUtils.Helpers.createLocation(latitude, longitude));
        // Results must touch overlays on the UI thread, so the apply step is posted there rather
        // than run here.
        org.jetbrains.anko.AsyncKt.uiThread(asyncContext, new ApplyCountryCallback(countryId, this, asyncContext));
        return Unit.INSTANCE;
    }

    public DetectCountryTask(OverlayManager manager, double latitude, double longitude) {
        super(1);
        this.manager = manager;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
