/*
 * Turns an SDK speed-advice response into a report that carries the advised speed and two flags.
 * The flags say whether the advice comes from a traffic sign or a traffic light. The constructor
 * copies these three values, and the map marker is drawn from the speed. The description is the
 * generic "be careful" string, not the speed text. When parcelled, the speed and the two flags
 * follow the parent's fields, and the parcel constructor reads them back in the same order.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import landeto.cits.sdk.core.model.response.SpeedAdvice;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.report.types.ReportType;
import app.report.util.ReportExtensionsKt;
import cits.CitsSpeedAdviceCreator;

public class CitsSpeedAdvice extends CitsBaseReport {
  public int speedKph;
  public boolean trafficSign;
  public boolean trafficLight;

  // region Getters

  public int getSpeedKph() {
    return speedKph;
  }

  /**
   * True only when both flags are false; sign=true or light=true makes it non-plain.
   */
  public boolean isPlainAdvice() {
    return !isTrafficSign() && !isTrafficLight();
  }

  public boolean isTrafficLight() {
    return trafficLight;
  }

  public boolean isTrafficSign() {
    return trafficSign;
  }

  // endregion

  // region Abstract

  @Override
  public int getIconRes() {
    // No static resource id is given here; the marker for this report is built per speed value in
    // getMarkerIcon.
    return -1;
  }

  @Override
  public Drawable getMarkerIcon(Context _ctx) {
    // The advised speed is passed in, so each marker is drawn for its own value, for example 70
    // for a 70 km/h advice.
    return ReportExtensionsKt.createSpeedAdviceDrawable(_ctx, speedKph);
  }

  @Override
  public String getDescription(Context _ctx) {
    // The description uses the caution message; getSpeedAdviceText is a separate string that
    // callers fetch themselves.
    return getBeCarefulMessage(_ctx);
  }

  public String getBeCarefulMessage(Context _ctx) {
    return _ctx.getString(R.string.cits_be_careful);
  }

  public String getSpeedAdviceText(Context _ctx) {
    return _ctx.getString(R.string.cits_advice_speed);
  }

  @Override
  public ReportType getCategory() {
    return ReportType.CITS_SPEED_ADVICE;
  }

  // endregion


  public CitsSpeedAdvice(SpeedAdvice _item) {
    super(_item);
    speedKph = _item.adviceKph;
    trafficSign = _item.isTrafficSign;
    trafficLight = _item.isTrafficLight;
  }

  @Override
  public void writeToParcel(Parcel _out, int _flags) {
    super.writeToParcel(_out, _flags);

    AppUtils.Helpers.writeNullableInteger(_out, speedKph);
    AppUtils.Helpers.writeNullableBoolean(_out, trafficSign);
    AppUtils.Helpers.writeNullableBoolean(_out, trafficLight);
  }

  public static final Parcelable.Creator<CitsSpeedAdvice> CREATOR = new CitsSpeedAdviceCreator();

  public CitsSpeedAdvice(Parcel _in, CitsSpeedAdviceCreator _creator) {
    super(_in);

    // Values are read in the order they were written after super(_in): speed first, then the sign
    // flag, then the light flag.
    this.speedKph = AppUtils.Helpers.readNullableInteger(_in);
    this.trafficSign = AppUtils.Helpers.readBoolean(_in);
    this.trafficLight = AppUtils.Helpers.readBoolean(_in);
  }
}
