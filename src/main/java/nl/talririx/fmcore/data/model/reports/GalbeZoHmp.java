/*
 * Extends the speed-trap report with an hmp speed, a validity flag, a direction and a measurement
 * count that serves as the report id. equals and hashCode use road plus hmp speed rather than
 * inherited behaviour. The text forms add the hmp speed after the road and comment. Parcel data
 * appends hmp speed, validity and direction after everything GalbeZo writes.
 */
package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.countries.ConnectionType;
import app.report.types.GalbeZoHmpCreator;

public class GalbeZoHmp extends GalbeZo {

  public ConnectionType getDirection() {
    return this.direction;
  }

  public final Float getHmpSpeed() {
    return this.hmpSpeed;
  }

  public final void setValid(Boolean valid) {
    this.valid = valid;
  }

  public void setDirection(ConnectionType direction) {
    this.direction = direction;
  }

  public final void setDirectionFromCode(Integer code) {
    ConnectionType direction;
    if (code == null) {
      Intrinsics.throwNpe();
    }

    // The code is unboxed after the null check. 1 becomes ASCENDING, 2 becomes DESCENDING, and
    // every other value, such as 0 or 7, becomes UNKNOWN.
    switch(code) {
      case 1:
        direction = ConnectionType.ASCENDING;
        break;
      case 2:
        direction = ConnectionType.DESCENDING;
        break;
      default:
        direction = ConnectionType.UNKNOWN;
    }

    this.setDirection(direction);
  }

  @Override
  public String getTitle(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    return "";
  }

  public final void setHmpSpeed(float hmpSpeed) {
    this.hmpSpeed = Float.valueOf(hmpSpeed);
  }

  @Override
  public int getReportId() {
    // The report id is stored in measurementCount, so getReportId and setReportId read and write
    // only this field.
    return this.measurementCount;
  }

  @Override
  public void setReportId(int measurementCount) {
    this.measurementCount = measurementCount;
  }

  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (other != null && other instanceof GalbeZoHmp) {
      GalbeZoHmp hmp = (GalbeZoHmp)other;
      // Two hmp reports are equal when road and hmp speed match, with null matching null. Comment,
      // direction and all other fields are ignored.
      if (Intrinsics.areEqual((Object)hmp.getRoad(), (Object)this.getRoad()) && Intrinsics.areEqual(hmp.hmpSpeed, this.hmpSpeed)) {
        result = true;
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    String road = this.getRoad();
    if (road == null) {
      // Unlike equals, hashing needs both a road and an hmp speed; either one being null throws
      // here.
      Intrinsics.throwNpe();
    }

    int hash = road.hashCode();
    Float hmpSpeed = this.hmpSpeed;
    if (hmpSpeed == null) {
      Intrinsics.throwNpe();
    }

    // XOR of the two hashes, so reports that are equal by road and speed always hash alike.
    return hash ^ hmpSpeed.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = (new StringBuilder()).append(this.getRoad()).append(' ');
    String comment = this.getComment();
    if (comment == null) {
      comment = "";
    }

    // A missing comment becomes empty: road A2, no comment and hmp speed 12.5 give "A2  hmp 12.5",
    // with two spaces.
    builder = builder.append(comment).append(" hmp ");
    Float hmpSpeed = this.hmpSpeed;
    builder = builder.append(hmpSpeed);
    return builder.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) {
      Intrinsics.checkNotNullParameter(null, "dest");
    }

    // Fields are appended after all GalbeZo fields; the parcel constructor reads them in the
    // same order: hmpSpeed, valid, direction.
    super.writeToParcel(dest, flags);
    AppUtils.Helpers.writeNullableFloat(dest, this.hmpSpeed);
    AppUtils.Helpers.writeNullableBoolean(dest, this.valid);
    AppUtils.Helpers.writeNullableEnum(dest, this.getDirection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getDescription(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

    // Each part is left out when null: road A2, comment N and hmp speed 12.5 give "A2 N hmp 12.5".
    StringBuilder builder = (new StringBuilder()).append(this.getRoad() == null ? "" : this.getRoad() + " ");
    if (this.getComment() != null) {
      StringBuilder commentBuilder = new StringBuilder();
      String comment = this.getComment();
      if (comment == null) {
        Intrinsics.throwNpe();
      }

      builder = builder.append(commentBuilder.append(comment).append(" ").toString());
    }

    builder = builder.append(this.hmpSpeed == null ? "" : "hmp " + this.hmpSpeed);
    return builder.toString();
  }

  public GalbeZoHmp() {
    // The direction starts as UNKNOWN rather than null.
    this.direction = ConnectionType.UNKNOWN;
  }

  public GalbeZoHmp(Parcel parcel, DefaultConstructorMarker $constructor_marker) {
    super(parcel);
    // UNKNOWN is set first, then replaced by the parceled direction. Reads follow the write order:
    // hmp speed, validity, direction.
    this.direction = ConnectionType.UNKNOWN;
    this.hmpSpeed = AppUtils.Helpers.readNullableFloat(parcel);
    this.valid = AppUtils.Helpers.readBoolean(parcel);
    this.setDirection(AppUtils.Helpers.readNullableEnum(parcel, ConnectionType.class));
  }

  public ConnectionType direction;
  public Float hmpSpeed;
  public int measurementCount;
  public Boolean valid;
  public static final Parcelable.Creator<GalbeZoHmp> CREATOR = new GalbeZoHmpCreator();
}
