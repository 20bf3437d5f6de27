/*
 * Listens to parking updates through RxJava's Action1. Once an update reports no active session,
 * it returns the license-plate fragment to its start state and drops the fragment's bus
 * subscription, so later updates no longer reach this observer.
 */
package app.parking.map2;

import android.content.Context;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.Parking4411Update;
import rx.Subscription;
import rx.functions.Action1;

public final class ActiveSessionObserver<T> implements Action1 {
  @Override
  public void call(Object update) {
    // Updates that still carry a session are ignored, as are updates that arrive after the
    // fragment is detached. An argument that is not a Parking4411Update fails the cast.
    if (((Parking4411Update) update).getActiveParkingSession() == null && fragment.isAdded()) {
      ParkingZoneLicensePlateFragment.resetToStartState(fragment, context);
      Subscription subscription = fragment.busSubscription;
      if (subscription != null) {
        fragment.removeSubscription(subscription);
      }
    }
  }

  public ActiveSessionObserver(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment, Context context) {
    this.fragment = parkingZoneLicensePlateFragment;
    this.context = context;
  }

  public final ParkingZoneLicensePlateFragment fragment;
  public final Context context;
}
