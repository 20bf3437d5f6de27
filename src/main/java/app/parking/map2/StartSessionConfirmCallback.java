/*
 * Builds and shows the confirm dialog shown before a parking session is started from the
 * license-plate fragment. It takes a location and a plate, and Kotlin's parameter checks reject
 * either one when null. It reads the fragment and context from the StartSessionClickListener that
 * created it. The dialog's positive action is a LicensePlateDialogCallback that holds the same
 * location and plate.
 */
package app.parking.map2;

import android.content.Context;

import app.core.AppUtilsKt;
import app.dialog.confirm.ConfirmDialog;
import app.licenseplate.LicensePlateKt;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.services.parking.model.common.Parking4411Location;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartSessionConfirmCallback extends Lambda implements Function2 {
  @Override public Object invoke(Object location, Object plate) {
    Parking4411Location parkingLocation = (Parking4411Location) location;
    Parking4411LicensePlate licensePlate = (Parking4411LicensePlate) plate;
    if (parkingLocation == null) {
      Intrinsics.checkNotNullParameter(null, "parkingLocation");
      throw null;
    } else if (licensePlate != null) {
      Context context = startListener.context;
      String title = startListener.fragment.getString(R.string.alert_watch_out_alt);
      // The confirmation text is a formatted HTML string filled with the location's b2c code and
      // with the plate number as formatted by LicensePlateKt.
      CharSequence formattedHtmlText = AppUtilsKt.getFormattedHtmlText(startListener.context, R.string.parking_zone_license_plate_confirm, parkingLocation.getB2c_code(), LicensePlateKt.formatPlate(licensePlate.getNumber()));
      String okText = startListener.fragment.getString(R.string.action_ok);
      Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.action_ok)");
      // The OK label is upper-cased with the default locale before it is passed to the dialog.
      String upperCase = okText.toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
      new ConfirmDialog(context, title, formattedHtmlText, false, upperCase, startListener.fragment.getString(R.string.cancel), new LicensePlateDialogCallback(this, parkingLocation, licensePlate), null).show();
    } else {
      Intrinsics.checkNotNullParameter(null, "licensePlate");
      throw null;
    }
    return Unit.INSTANCE;
  }

  public final StartSessionClickListener startListener;

  public StartSessionConfirmCallback(StartSessionClickListener startSessionClickListener) {
    super(2);
    this.startListener = startSessionClickListener;
  }
}
