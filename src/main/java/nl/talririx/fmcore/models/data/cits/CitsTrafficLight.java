/*
 * Builds a traffic-light portal item from an SDK TrafficLight response. It copies the lane status
 * and timing, maps the status to a colour and a progress drawable, and records a maneuver debug
 * string. It also derives an arrow direction from the set of maneuver direction codes. In
 * production builds, a configured overtaking rule may first overwrite the movement of every
 * maneuver. That change is made on the SDK object itself, so the debug string shows the
 * overwritten values. Equality is by geohash, and the Parcelable fields follow the parent's fields
 * in a fixed order.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import landeto.cits.sdk.core.model.response.TrafficLight;
import landeto.cits.sdk.core.model.response.generalObjects.Maneuver;
import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane;

import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import cits.CitsTrafficLightCreator;
import app.route.model.OvertakingRule;
import app.settings.AppSettingsAccessor;

public class CitsTrafficLight extends CitsPortalItem {

  // Properties
  public String waitMotivation = "";
  /**
   * OFF until the response constructor or the parcel sets a real status.
   */
  public SignaledLane.Status status = SignaledLane.Status.OFF;
  public TrafficLightDirection direction;
  public String startTime;
  public String estimatedEnd;
  /**
   * Both resource fields stay transparent for any status the switch below does not list.
   */
  public int colorRes = android.R.color.transparent;
  public int progressDrawableRes = android.R.color.transparent;
  public String maneuverInfo;
  public String trafficLightCode;

  /**
   * Each constant holds the drawable for its arrow; DOT, UNSPECIFIED and NOT_ACTIVE_OR_BROKEN hold
   * -1 because they have no arrow drawable.
   */
  public enum TrafficLightDirection {
    DOT(-1), STRAIGHT(R.drawable.direction_white_straight), LEFT(
        R.drawable.direction_white_bearleft), RIGHT(
        R.drawable.direction_white_bearright),
    STRAIGHT_LEFT(R.drawable.direction_white_straight_left), STRAIGHT_RIGHT(
        R.drawable.direction_white_straight_right), STRAIGHT_LEFT_RIGHT(
        R.drawable.direction_white_straight_left_right), U_TURN(
        R.drawable.direction_white_lh_uturn), UNSPECIFIED(-1), NOT_ACTIVE_OR_BROKEN(-1);

    public int iconRes;

    TrafficLightDirection(int _iconRes) {this.iconRes = _iconRes;}
  }

  public String getEstimatedEnd() {
    return estimatedEnd;
  }

  public int getProgressDrawableRes() {
    return progressDrawableRes;
  }

  public String getStartTime() {
    return startTime;
  }

  public SignaledLane.Status getStatus() {
    return status;
  }

  public TrafficLightDirection getDirection() {
    return direction;
  }

  public String getWaitMotivation() {
    return waitMotivation;
  }

  /**
   * Creates an item directly from an id, index, maximum index and direction; status, colours and
   * times keep their defaults.
   */
  public CitsTrafficLight(String _id, int _uidx, int _umax, TrafficLightDirection _direction) {
    super(_id, _uidx, _umax);
    this.direction = _direction;
  }

  // Device params
  public CitsTrafficLight(Context _ctx, TrafficLight _item) {
    super(_item);

    final boolean isProductionBuild =
        ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).isProductionBuild(_ctx);

    if (isProductionBuild) {
      // Get TrafficLight settings
      final OvertakingRule rule =
          ((AppSettingsAccessor) ConfigAccess.getServiceProvider()).getCitsForceMode(_ctx);
      // KEEP_DEFAULT leaves the maneuvers untouched; any other rule writes rule.value into the
      // movement of every maneuver in the response object.
      if (!rule.equals(OvertakingRule.KEEP_DEFAULT)) {
        for (Maneuver m : _item.signaledLane.maneuvers) {
          m.movement = rule.value;
        }
      }
    }

    final SignaledLane signaledLaneObject = _item.signaledLane;
    this.waitMotivation = signaledLaneObject.waitMotivation;
    this.status = signaledLaneObject.status;
    // DOT is the fallback when none of the maneuver combinations below matches.
    direction = TrafficLightDirection.DOT;
    startTime = _item.start;
    estimatedEnd = signaledLaneObject.estimatedEnd;
    trafficLightCode = _item.trafficLightInfo.tlc;

    // "amber" and "amberFlicker" share the orange resources; any other value, such as OFF's, skips
    // every case.
    switch (status.getValue()) {
      case "green":
        colorRes = R.color.vri_green;
        progressDrawableRes = R.drawable.traffic_light_progress_green;
        break;
      case "amber":
      case "amberFlicker":
        colorRes = R.color.vri_orange;
        progressDrawableRes = R.drawable.traffic_light_progress_orange;
        break;
      case "red":
        colorRes = R.color.vri_red;
        progressDrawableRes = R.drawable.traffic_light_progress_red;
        break;
    }

    final List<Maneuver> maneuvers = _item.signaledLane.maneuvers;
    // Example output for one maneuver: "Maneuvers size: 1 (Maneuver 0 / Movement = m / Direction =
    // 0)".
    String debugString = "Maneuvers size: " + maneuvers.size() + " (";
    for (int i = 0; i < maneuvers.size(); i++) {
      debugString += String.format("Maneuver %s / Movement = %s / Direction = %s, ",
          i, maneuvers.get(i).movement,
          maneuvers.get(i).direction);
    }
    // Cuts the trailing ", " after the last entry; with no maneuvers it cuts " (" instead, giving
    // "Maneuvers size: 0)".
    debugString = debugString.substring(0, debugString.length() - 2) + ")";
    maneuverInfo = debugString;

    // Direction codes 0, 1, 2 and 3 mean straight, left, right and U-turn; any other code keeps
    // DOT.
    if (_item.signaledLane.maneuvers.size() == 1) {
      // 1 Direction
      switch (_item.signaledLane.maneuvers.get(0).direction) {
        case 0:
          direction = TrafficLightDirection.STRAIGHT;
          break;
        case 1:
          direction = TrafficLightDirection.LEFT;
          break;
        case 2:
          direction = TrafficLightDirection.RIGHT;
          break;
        case 3:
          direction = TrafficLightDirection.U_TURN;
          break;
      }
    } else if (_item.signaledLane.maneuvers.size() == 2) {
      // 2 Directions
      Maneuver mLeft = _item.signaledLane.maneuvers.get(0);
      Maneuver mRight = _item.signaledLane.maneuvers.get(1);

      // The order of the pair does not matter: {1,0} gives STRAIGHT_LEFT and {0,2} gives
      // STRAIGHT_RIGHT. A pair without 0, such as {1,2}, stays DOT, and so does {0,0}.
      if ((mLeft.direction == 0 || mRight.direction == 0) && (mLeft.direction == 1
          || mRight.direction == 1)) {
        direction = TrafficLightDirection.STRAIGHT_LEFT;
      } else if ((mLeft.direction == 0 || mRight.direction == 0) && (mLeft.direction == 2
          || mRight.direction == 2)) {
        direction = TrafficLightDirection.STRAIGHT_RIGHT;
      }
    } else if (_item.signaledLane.maneuvers.size() == 3) {
      Maneuver mLeft = _item.signaledLane.maneuvers.get(0);
      Maneuver mCenter = _item.signaledLane.maneuvers.get(1);
      Maneuver mRight = _item.signaledLane.maneuvers.get(2);
      // All three codes 0, 1 and 2 must appear in any order, for example {2,0,1}; four or more
      // maneuvers keep DOT.
      if ((mLeft.direction == 0 || mCenter.direction == 0 || mRight.direction == 0)
          && (mLeft.direction == 1 || mCenter.direction == 1 || mRight.direction == 1)
          && (mLeft.direction == 2 || mCenter.direction == 2 || mRight.direction == 2)) {
        direction = TrafficLightDirection.STRAIGHT_LEFT_RIGHT;
      }
    }
  }

  // region Device Override

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Two lights are equal when their geohashes match; status, direction and times are ignored.
    if (obj != null && obj instanceof CitsTrafficLight) {
      equal = (((CitsTrafficLight) obj).getGeoHash()).equals(getGeoHash());
    }
    return equal;
  }

  @Override
  public String toString() {
    // The maneuver debug string is appended after the index, on its own line.
    return String.format("Location: %s | CommonId: %s | Id: %s | Type: %s | Status: %s | "
            + "Index: %s/%s\n" + maneuverInfo, this.getLocation(), this.getCommonId(),
        this.getGeoHash(),
        this.direction.toString(),
        this.status.toString(),
        this.getUniformIndex(), this.getMaxUniformIndex());
  }

  // endregion

  // region Parcelable

  @Override
  public void writeToParcel(Parcel _out, int _flags) {
    // The fields are written after the parent's in this order: motivation, status value,
    // direction, start, end, colour, progress, maneuver info, code. The parcel constructor reads
    // them in the same order, so both must change together.
    super.writeToParcel(_out, _flags);

    AppUtils.Helpers.writeNullableString(_out, this.waitMotivation);
    AppUtils.Helpers.writeNullableString(_out, this.status.getValue());
    AppUtils.Helpers.writeNullableEnum(_out, this.direction);
    AppUtils.Helpers.writeNullableString(_out, this.startTime);
    AppUtils.Helpers.writeNullableString(_out, this.estimatedEnd);

    AppUtils.Helpers.writeNullableInteger(_out, this.colorRes);
    AppUtils.Helpers.writeNullableInteger(_out, this.progressDrawableRes);
    AppUtils.Helpers.writeNullableString(_out, this.maneuverInfo);
    AppUtils.Helpers.writeNullableString(_out, this.trafficLightCode);
  }

  public static final Parcelable.Creator<CitsTrafficLight> CREATOR = new CitsTrafficLightCreator();

  public CitsTrafficLight(Parcel _in, CitsTrafficLightCreator _creator) {
    super(_in);
    this.waitMotivation = AppUtils.Helpers.readNullableString(_in);
    // The status travels as its string value and is turned back into the enum through fromString.
    this.status = SignaledLane.Status.fromString(AppUtils.Helpers.readNullableString(_in));
    this.direction = AppUtils.Helpers.readNullableEnum(_in, TrafficLightDirection.class);
    this.startTime = AppUtils.Helpers.readNullableString(_in);
    this.estimatedEnd = AppUtils.Helpers.readNullableString(_in);

    this.colorRes = AppUtils.Helpers.readNullableInteger(_in);
    this.progressDrawableRes = AppUtils.Helpers.readNullableInteger(_in);
    this.maneuverInfo = AppUtils.Helpers.readNullableString(_in);
    this.trafficLightCode = AppUtils.Helpers.readNullableString(_in);
  }

  // endregion
}
