/*
 * Pairs an LBA coordinate with the Lba it belongs to, so a single point can describe itself with
 * its parent's title and travel through a Parcel with that parent attached. Equality and hashing
 * depend on position alone, so two points at the same latitude and longitude collapse into one in
 * hash-based collections whatever their parent.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.report.types.LbaCoordinateExtCreator;

public class LbaCoordinateExt extends LbaCoordinate implements Parcelable {

    public static final Creator<LbaCoordinateExt> CREATOR = new LbaCoordinateExtCreator();
    /**
     * This iconRes hides the superclass field of the same name, so getSmallIconRes here returns
     * the info drawable while getIconRes returns the black variant.
     */
    public final int iconRes = R.drawable.ic_info;
    public final int blackIconRes = R.drawable.ic_info_black;
    public final Lba parentLba;
    public LbaCoordinateExt(Lba parentLba, LbaCoordinate lbaCoordinate) {
        super(lbaCoordinate.getGeoHash(), lbaCoordinate.getTitle(), lbaCoordinate.getLatitude(), lbaCoordinate.getLongitude(), lbaCoordinate.getBearing());
        this.parentLba = parentLba;
    }

    public LbaCoordinateExt(Parcel in) {
        super(in);
        this.parentLba = AppUtils.Helpers.readNullableParcelable(in, Lba.class);
    }

    public Lba getParentLba() {
        return parentLba;
    }

    @Override
    public MarkerOptions getMarkerOptions(Context context) {
        return null;
    }

    @Override
    public String getDescription(Context context) {
        // Joins both titles, e.g. parent title "Roadworks" and point title "Exit 2" give
        // "Roadworks - Exit 2".
        return getParentLba().getTitle() + " - " + getTitle();
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o != null && o instanceof LbaCoordinateExt) {
            LbaCoordinateExt thatCoord = (LbaCoordinateExt) o;
            // Equality compares only latitude and longitude, the same fields hashCode uses.
            isEqual = thatCoord.getLongitude() == this.getLongitude()
                    && thatCoord.getLatitude() == this.getLatitude();
        }
        return isEqual;
    }

    @Override
    public int getIconRes() {
        return blackIconRes;
    }

    @Override
    public int hashCode() {
        // Only latitude and longitude are used, matching equals; adding 0.0 maps -0.0 to 0.0.
        return 31 * Double.valueOf(getLatitude() + 0.0d).hashCode() + Double.valueOf(getLongitude() + 0.0d).hashCode();
    }

    @Override
    public int getSmallIconRes() {
        return this.iconRes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The parent Lba is appended after all coordinate data, matching the Parcel constructor,
        // which reads it last.
        AppUtils.Helpers.writeNullableParcelable(dest, this.getParentLba());
    }

}
