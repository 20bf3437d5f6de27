/*
 * Click handler for the start-parking button. It logs the click, then hands the fragment's license
 * plate and location, together with a StartSessionConfirmCallback built from this listener, to
 * AppUtils.Helpers.safeLet.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;

import app.config.contract.AppUtils;
import app.logging.ReportLogger;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

public final class StartSessionClickListener implements View.OnClickListener {
  @Override public final void onClick(View view) {
    ReportLogger.logButtonClick("start session button");
    AppUtils.Helpers.safeLet(fragment.getLicensePlate(), fragment.getLocation(), new StartSessionConfirmCallback(this));
  }

  public StartSessionClickListener(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    this.fragment = parkingZoneLicensePlateFragment;
    this.context = context;
  }

  /**
   * StartSessionConfirmCallback reads this fragment and the context below to build its dialog.
   */
  public final ParkingZoneLicensePlateFragment fragment;
  public final Context context;
}
