/*
 * Adds an alias to BaseRoad and uses it to choose between the road's name and its destination for
 * a given connection type. The alias is parcelled after the three base fields, matching the order
 * in which the Parcel constructor reads them.
 */
package nl.talririx.fmcore.service.roadinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.countries.ConnectionType;
import road.model.RoadNLCreator;
import app.config.contract.AppUtils;

public class RoadNL extends BaseRoad implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RoadNLCreator();
    public String alias;

    public RoadNL() {
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPreferredName() {
        // When the alias equals the name, the name is preferred; any other non-null alias makes
        // the destination preferred; without an alias there is no preferred name.
        if (this.alias != null && this.alias.equals(getName())) {
            return getName();
        }
        if (this.alias != null) {
            return getDestination();
        }
        return null;
    }

    public String getAlternateName() {
        // Mirrors getPreferredName: returns whichever of name and destination that method did not,
        // or null without an alias.
        if (this.alias != null && this.alias.equals(getName())) {
            return getDestination();
        }
        if (this.alias != null) {
            return getName();
        }
        return null;
    }

    public String getNameFor(ConnectionType connectionType) {
        // Depends on ConnectionType's declaration order: the constant at ordinal 1 gets the
        // alternate name, the one at ordinal 2 the preferred name, and all others null, so
        // reordering that enum changes the result.
        int ordinal = connectionType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return null;
            }
            return getPreferredName();
        }
        return getAlternateName();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getCode());
        stringBuilder.append("[");
        stringBuilder.append(getName());
        stringBuilder.append(" - ");
        stringBuilder.append(getDestination());
        stringBuilder.append("]");
        // The alias is appended in brackets only when set, as in "C[N - D] [N]".
        stringBuilder.append(this.alias != null ? " [" + this.alias + "]" : "");
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppUtils.Helpers.writeNullableString(parcel, super.getCode());
        AppUtils.Helpers.writeNullableString(parcel, getName());
        AppUtils.Helpers.writeNullableString(parcel, getDestination());
        AppUtils.Helpers.writeNullableString(parcel, this.alias);
    }

    public RoadNL(Parcel parcel) {
        // The super constructor reads code, name and destination first, which leaves the alias as
        // the fourth value.
        super(parcel);
        this.alias = AppUtils.Helpers.readNullableString(parcel);
    }
}
