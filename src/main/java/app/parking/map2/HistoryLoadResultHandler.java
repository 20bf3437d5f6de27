/*
 * Handles the result of the first history page, which ParkingHistoryFragment.onViewCreated
 * requests. While the fragment is still added, it hides the loader and then picks an outcome from
 * the response status. An OK result shows either the empty-history text or the grouped session
 * list. An invalid token leaves the screen by popping the back stack. Any other status shows an
 * error dialog whose dismiss action, CloseDialogPopCallback, also pops the back stack. Later pages
 * go through SessionsAppendCallback instead.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.result.parking.Parking4411Result;
import app.model.PaymentStatus;
import app.dialog.parking.ParkingErrorDialog;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.views.nightmode.NightmodeTextView;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryLoadResultHandler extends Lambda implements Function1 {
  @Override public Object invoke(Object o) {
    Parking4411Result it = (Parking4411Result) o;
    if (it == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else if (historyFragment.isAdded()) {
      LinearLayout linearLayout = (LinearLayout) historyFragment.findCachedView(R.id.loaderLayout);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "loaderLayout");
      // The loader is hidden whatever the status turns out to be.
      linearLayout.setVisibility(View.GONE);
      PaymentStatus paymentStatus = it.responseStatus;
      if (paymentStatus == PaymentStatus.OK) {
        // Only an empty first page shows the empty text; buildSections is skipped in that case, so
        // the fragment's stored sessions and allLoaded flag stay as they were.
        if (((List) it.content).isEmpty()) {
          TextView nightmodeTextView = (NightmodeTextView) historyFragment.findCachedView(R.id.emptyHistoryTv);
          Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "emptyHistoryTv");
          nightmodeTextView.setVisibility(View.VISIBLE);
        } else {
          // buildSections filters, sorts and groups the page into day headers and session rows,
          // and the adapter receives the whole rebuilt list.
          ParkingHistoryFragment.adapterOf(historyFragment).updateItems(ParkingHistoryFragment.buildSectionsFor(historyFragment, context, it));
          ViewGroup recyclerView = (RecyclerView) historyFragment.findCachedView(R.id.recyclerView);
          Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
          recyclerView.setVisibility(View.VISIBLE);
        }
      } else if (paymentStatus != PaymentStatus.INVALID_TOKEN) {
        // The dismiss action is built from this handler because it reaches the fragment's activity
        // through historyFragment.
        new ParkingErrorDialog(context, R.string.unfortunately_common, R.string.parking_4411_error_load_history, false, null, new CloseDialogPopCallback(this), 24).show();
      } else {
        FragmentActivity activity = historyFragment.getActivity();
        FragmentActivity parkingActivity = (Parking4411Activity) (!(activity instanceof Parking4411Activity) ? null : activity);
        if (!(parkingActivity == null)) {
          FragmentManager supportFragmentManager = parkingActivity.getSupportFragmentManager();
          if (!(supportFragmentManager == null)) {
            supportFragmentManager.popBackStack();
          }
        }
      }
    }
    return Unit.INSTANCE;
  }

  public final ParkingHistoryFragment historyFragment;
  public final Context context;

  public HistoryLoadResultHandler(ParkingHistoryFragment parkingHistoryFragment, Context context) {
    super(1);
    this.historyFragment = parkingHistoryFragment;
    this.context = context;
  }
}
