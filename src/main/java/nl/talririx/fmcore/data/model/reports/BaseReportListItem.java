/*
 * Gives BaseReport a concrete subtype with neutral values. It has an empty title and description,
 * category BASEREPORT, no marker options and -1 for every resource id, so it can be created and
 * parcelled with only the base fields.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.MarkerOptions;

import app.report.types.ReportType;

public class BaseReportListItem extends BaseReport {

    @NonNull
    @Override
    public String getDescription(@NonNull Context context) {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public ReportType getCategory() {
        return ReportType.BASEREPORT;
    }

    @Override
    public int getColorRes() {
        return -1;
    }

    @Override
    public int getIconRes() {
        return -1;
    }

    @Override
    public int getPinRes() {
        return -1;
    }

    @Override
    public MarkerOptions getMarkerOptions(@NonNull Context context) {
        // Returns null here, whereas AvgSpeedCheck returns an empty options object.
        return null;
    }

    @Override
    public int getSmallIconRes() {
        return -1;
    }

    @NonNull
    @Override
    public String getTitle(@NonNull Context context) {
        return "";
    }
}
