/*
 * Click handler for the stop-parking button: it logs the click and asks the license-plate fragment
 * to stop its session with the stored context.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;

import app.logging.ReportLogger;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

public final class StopSessionClickListener implements View.OnClickListener {
  @Override public final void onClick(View view) {
    ReportLogger.logButtonClick("stop session button");
    ParkingZoneLicensePlateFragment.stopParkingSession(fragment, context);
  }

  public StopSessionClickListener(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    this.fragment = parkingZoneLicensePlateFragment;
    this.context = context;
  }

  public final ParkingZoneLicensePlateFragment fragment;
  public final Context context;
}
