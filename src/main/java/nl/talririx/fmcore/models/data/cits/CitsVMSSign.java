/*
 * Converts an SDK VMS sign event into a portal item. The warning type is picked from the event's
 * concrete subclass, and the ring flag, lane-closure length and neighbour sign ids are copied.
 * Only the speed-limit subclass supplies a speed. Equality and hashCode both use the geohash. The
 * Parcelable fields follow the parent's fields in a fixed order.
 */
package nl.talririx.fmcore.models.data.cits;

import android.os.Parcel;
import android.os.Parcelable;

import landeto.cits.sdk.core.model.response.VMSDanger;
import landeto.cits.sdk.core.model.response.VMSLaneClosed;
import landeto.cits.sdk.core.model.response.VMSLaneDivertLeft;
import landeto.cits.sdk.core.model.response.VMSLaneDivertRight;
import landeto.cits.sdk.core.model.response.VMSLaneOpen;
import landeto.cits.sdk.core.model.response.VMSRestrictionEnd;
import landeto.cits.sdk.core.model.response.VMSSpeedLimit;
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent;

import app.config.contract.AppUtils;
import cits.CitsVMSSignCreator;
import app.route.model.RouteWarning;

public class CitsVMSSign extends CitsPortalItem {

  // Properties
  public boolean redRing = false;
  /**
   * -1 until a VMS event sets it.
   */
  public Integer laneClosureLengthMeters = -1;
  public RouteWarning eventType;
  public int speedLimitKph;
  public String predecessorId;
  public String successorId;

  // Getters
  public Integer getLaneClosureLength() {
    return laneClosureLengthMeters;
  }

  public String getPredecessorId() {
    return predecessorId;
  }

  public int getSpeedLimitKph() {
    return speedLimitKph;
  }

  public String getSuccessorId() {
    return successorId;
  }

  public RouteWarning getEventType() {
    return eventType;
  }

  // Device params
  public CitsVMSSign(VMSBaseEvent _item) {
    super(_item);
    this.redRing = _item.vms.redRing;
    // Integer division truncates, so a raw 2500 becomes 2.
    this.laneClosureLengthMeters = _item.vms.laneClosureLength / 1000;
    this.predecessorId = _item.vms.predecessorId;
    this.successorId = _item.vms.successorId;
    this.eventType = RouteWarning.NOT_ACTIVE;

    // NOT_ACTIVE is the default value
    if (_item instanceof VMSSpeedLimit) {
      this.eventType = RouteWarning.SPEED_LIMIT;
      VMSSpeedLimit speedLimitItem = (VMSSpeedLimit) _item;
      this.speedLimitKph = speedLimitItem.limitKph;
    } else if (_item instanceof VMSLaneOpen) {
      this.eventType = RouteWarning.LANE_OPEN;
    } else if (_item instanceof VMSLaneDivertLeft) {
      this.eventType = RouteWarning.DRIVE_TO_LEFT_LANE;
    } else if (_item instanceof VMSLaneDivertRight) {
      this.eventType = RouteWarning.DRIVE_TO_RIGHT_LANE;
    } else if (_item instanceof VMSLaneClosed) {
      this.eventType = RouteWarning.LANE_CLOSED;
    } else if (_item instanceof VMSRestrictionEnd) {
      this.eventType = RouteWarning.RESTRICTION_END;
    } else if (_item instanceof VMSDanger) {
      this.eventType = RouteWarning.DANGER;
    }
  }

  // region Device Override

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj != null && obj instanceof CitsVMSSign) {
      equal = (((CitsVMSSign) obj).getGeoHash()).equals(getGeoHash());
    }
    return equal;
  }

  @Override
  public int hashCode() {
    // Uses the same geohash as equals, so equal signs hash alike; a null geohash gives -1.
    return getGeoHash() != null ? getGeoHash().hashCode() : -1;
  }

  @Override
  public String toString() {

    String speedExtra = "";
    // For SPEED_LIMIT with 80 km/h this adds " 80km/u"; other types add nothing.
    if (eventType == RouteWarning.SPEED_LIMIT) {
      speedExtra = String.format(" %skm/u", speedLimitKph);
    }

    String redRingExtra = "";
    // The ring marker appears only on speed-limit signs with redRing set, giving " 80km/u
    // (redring)".
    if (eventType == RouteWarning.SPEED_LIMIT && redRing) {
      redRingExtra = " (redring)";
    }

    return String.format(
        "Location: %s | CommonId: %s | Id: %s | Type: %s | Index: %s/%s%s%s | laneClosureLength:"
            + " %s",
        this.getLocation(), this.getCommonId(), this.getGeoHash(),
        this.eventType.toString(),
        this.getUniformIndex(), this.getMaxUniformIndex(), speedExtra, redRingExtra,
        getLaneClosureLength());
  }

  // endregion

  // region Parcelable

  @Override
  public void writeToParcel(Parcel _out, int _flags) {
    super.writeToParcel(_out, _flags);

    // Written after the parent's fields in this order: type, ring flag, closure length,
    // predecessor, successor; the parcel constructor reads them in the same order.
    AppUtils.Helpers.writeNullableEnum(_out, this.eventType);
    AppUtils.Helpers.writeNullableBoolean(_out, this.redRing);
    AppUtils.Helpers.writeNullableInteger(_out, this.laneClosureLengthMeters);
    AppUtils.Helpers.writeNullableString(_out, this.predecessorId);
    AppUtils.Helpers.writeNullableString(_out, this.successorId);
  }

  /**
   * Creates a sign directly from an id, type, speed and indices; the closure length keeps -1 and
   * redRing stays false.
   */
  public CitsVMSSign(String _id, RouteWarning _eventType, int _speedLimitKph, int _uidx, int _umax) {
    super(_id, _uidx, _umax);
    this.eventType = _eventType;
    this.speedLimitKph = -1;
    this.speedLimitKph = _speedLimitKph;
  }

  public static final Parcelable.Creator<CitsVMSSign> CREATOR = new CitsVMSSignCreator();

  public CitsVMSSign(Parcel _in, CitsVMSSignCreator _creator) {
    super(_in);
    // Reads follow the write order exactly: type first, then ring flag, length, predecessor and
    // successor.
    this.eventType = AppUtils.Helpers.readNullableEnum(_in, RouteWarning.class);
    this.redRing = AppUtils.Helpers.readBoolean(_in);
    this.laneClosureLengthMeters = AppUtils.Helpers.readNullableInteger(_in);
    this.predecessorId = AppUtils.Helpers.readNullableString(_in);
    this.successorId = AppUtils.Helpers.readNullableString(_in);
  }

  // endregion
}
