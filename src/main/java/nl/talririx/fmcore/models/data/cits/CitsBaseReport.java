/*
 * Abstract base for reports built from traffic events of the cits SDK. The event ID becomes the
 * geohash, which alone drives equality and hashing. The event version is kept alongside and
 * parcelled after the base fields. Display getters return 0, null or an empty summary here and are
 * left for subclasses to override.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.os.Parcel;

import landeto.cits.sdk.core.model.response.TrafficLight;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import com.google.android.gms.maps.model.MarkerOptions;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public abstract class CitsBaseReport extends BaseReport {
    /**
     * Stays -1 for reports made from a bare geohash; the event constructor copies the SDK version.
     */
    public int version = -1;

    public CitsBaseReport(String geoHash) {
        this.setGeoHash(geoHash);
    }

    public CitsBaseReport(BaseEvent baseOb) {
        this.setGeoHash(baseOb.eventID);
        // Traffic lights get no location from their geoJSON, so the base location is left as it
        // was.
        if(!(baseOb instanceof TrafficLight)) {
            this.setLocation(AppUtils.Helpers.geoJsonToLocation(baseOb.geoJSON));
        }
        this.version = baseOb.version;
    }

    public CitsBaseReport(Parcel parcel) {
        super(parcel);
        // Must be read after the base fields, mirroring the order in writeToParcel.
        this.version = AppUtils.Helpers.readNullableInteger(parcel);
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public String getSummary(Context context) {
        return this.getCategory() != null?this.getCategory().getLabel(context):"";
    }

    @Override
    public boolean equals(Object other) {
        return !(other != null && other instanceof CitsBaseReport && ((CitsBaseReport)other).getGeoHash().equals(this.getGeoHash())?false:true);
    }

    @Override
    public int hashCode() {
        return this.getGeoHash().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        AppUtils.Helpers.writeNullableInteger(dest, Integer.valueOf(this.version));
    }

    @Override
    public int getPinRes() {
        return 0;
    }

    @Override
    public int getColorRes() {
        return 0;
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public int getSmallIconRes() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
