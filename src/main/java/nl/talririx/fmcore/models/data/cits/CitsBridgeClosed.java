/*
 * Bridge-closure report built from the SDK's BridgeClosed event, adding its start and end strings
 * to the base report fields. The strings travel through a parcel after the base fields. CREATOR is
 * an external creator class whose type the parcel constructor also takes. The description text
 * comes from a shared report-extension helper that is given this report.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import landeto.cits.sdk.core.model.response.BridgeClosed;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.report.types.ReportType;
import app.report.util.ReportExtensionsKt;
import cits.CitsBridgeClosedCreator;

public class CitsBridgeClosed extends CitsBaseReport {
    public static final Parcelable.Creator<CitsBridgeClosed> CREATOR = new CitsBridgeClosedCreator();
    public String start;
    public String end;

    public CitsBridgeClosed(BridgeClosed brObj) {
        super(brObj);
        this.start = brObj.start;
        this.end = brObj.end;
    }

    public CitsBridgeClosed(Parcel parcel, CitsBridgeClosedCreator creator) {
        super(parcel);
        // Reads start then end, the same order writeToParcel writes them; a change to one side
        // must be matched on the other.
        this.start = AppUtils.Helpers.readNullableString(parcel);
        this.end = AppUtils.Helpers.readNullableString(parcel);
    }

    public String getEnd() {
        return this.end;
    }

    public String getStart() {
        return this.start;
    }

    @Override
    public boolean equals(Object other) {
        // Unlike the base check, the other object must also be a CitsBridgeClosed; hashCode still
        // comes from the base geohash, so equal reports hash alike.
        return !(other != null && other instanceof CitsBridgeClosed && ((CitsBridgeClosed)other).getGeoHash().equals(this.getGeoHash())?false:true);
    }

    @Override
    public ReportType getCategory() {
        return ReportType.CITS_BRIDE_CLOSED;
    }

    @Override
    public String getDescription(Context context) {
        return ReportExtensionsKt.getBridgeClosedMessage(this, context);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_open_bridge;
    }

    @Override
    public int getSmallIconRes() {
        return R.drawable.icon_open_bridge;
    }

    @Override
    public int getColorRes() {
        return R.color.report_type_speed_trap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        AppUtils.Helpers.writeNullableString(dest, this.start);
        AppUtils.Helpers.writeNullableString(dest, this.end);
    }
}
