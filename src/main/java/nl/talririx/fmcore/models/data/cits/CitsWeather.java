/*
 * Models a road-weather report, either fog or ice on the road. The map icon is always the snow
 * drawable, and the description is always the "watch your speed" string. getConditionText picks
 * the condition string from weatherType. When parcelled, weatherType is appended after the
 * parent's fields, and the parcel constructor reads it back in the same place.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.report.types.ReportType;
import cits.CitsWeatherCreator;

public class CitsWeather extends CitsBaseReport {

  public enum WeatherType2 {FOG, ICE_ON_THE_ROAD}

  public WeatherType2 weatherType;

  /**
   * The parent's fields are read first, then weatherType.
   */
  public CitsWeather(Parcel in, CitsWeatherCreator _creator) {
    super(in);
    weatherType = AppUtils.Helpers.readNullableEnum(in, WeatherType2.class);
  }

  // region Abstract

  @Override
  public int getIconRes() {
    // Both fog and ice use the same snow icon that getSnowIcon also returns.
    return R.drawable.ic_snow;
  }

  @Override
  public String getDescription(Context _ctx) {
    return getWatchSpeedText(_ctx);
  }

  // endregion

  // region Device override

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Two reports are equal when their geohashes match; weatherType is not compared.
    if (obj != null && obj instanceof CitsWeather) {
      equal = (((CitsWeather) obj).getGeoHash()).equals(getGeoHash());
    }
    return equal;
  }

  // endregion


  // region Result methods

  public Drawable getSnowIcon(Context _ctx) {
    return ContextCompat.getDrawable(_ctx, R.drawable.ic_snow);
  }

  public String getWatchSpeedText(Context _ctx) {
    return _ctx.getString(R.string.cits_watch_speed);
  }

  public String getConditionText(Context _ctx) {
    String result;
    // weatherType must be non-null here, because switching on a null enum throws a
    // NullPointerException. ICE_ON_THE_ROAD gives the ice text, while FOG and any other value fall
    // through to the fog text.
    switch (weatherType) {
      case ICE_ON_THE_ROAD:
        result = _ctx.getString(R.string.cits_ice_on_the_road);
        break;
      case FOG:
      default:
        result = _ctx.getString(R.string.cits_fog);
        break;
    }
    return result;
  }

  @Override
  public ReportType getCategory() {
    // Groups this report under the CITS weather category.
    return ReportType.CITS_WEATHER;
  }

  // endregion

  // region Parcelable

  @Override
  public void writeToParcel(Parcel _out, int _flags) {
    // weatherType is written after the parent's fields, which matches the reading constructor.
    super.writeToParcel(_out, _flags);
    AppUtils.Helpers.writeNullableEnum(_out, weatherType);
  }

  public static final Parcelable.Creator<CitsWeather> CREATOR = new CitsWeatherCreator();

  // endregion
}
