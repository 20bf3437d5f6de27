/*
 * Handles each later history page requested by ParkingHistoryFragment.loadPage and pushes the
 * rebuilt list into the fragment's adapter.
 */
package app.parking.map2;

import android.content.Context;

import java.util.Collection;
import java.util.List;

import app.result.parking.Parking4411Result;
import app.model.PaymentStatus;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionsAppendCallback extends Lambda implements Function1 {
  @Override public Object invoke(Object o) {
    Parking4411Result result = (Parking4411Result) o;
    if (result == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    // A result that arrives after the fragment is detached, or that has any status other than OK,
    // is dropped without touching the list or the allLoaded flag. No error is shown for a failed
    // later page.
    if (historyFragment.isAdded() && result.responseStatus == PaymentStatus.OK) {
      // buildSections merges the new page with all earlier pages, so the adapter gets the whole
      // list and its diff dispatches the inserted rows.
      List newItems = ParkingHistoryFragment.buildSectionsFor(historyFragment, context, result);
      ParkingHistoryFragment.adapterOf(historyFragment).updateItems(newItems);
    }
    return Unit.INSTANCE;
  }

  public final ParkingHistoryFragment historyFragment;
  public final Context context;

  public SessionsAppendCallback(ParkingHistoryFragment parkingHistoryFragment, Context context) {
    super(1);
    this.historyFragment = parkingHistoryFragment;
    this.context = context;
  }
}
