/*
 * Forwards each collection of alerted reports from an Rx stream to the window's
 * onActiveReportsChanged.
 */
package app.overlay;

import app.event.bus.AlertedReport;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import rx.functions.Action1;

public final class ReportsListAction implements Action1<Collection<AlertedReport>> {
   public final OverlayStandOutWindow window;

   public ReportsListAction(OverlayStandOutWindow window) {
      this.window = window;
   }

   public final void call(Collection<AlertedReport> value) {
      Collection reports = (Collection)value;
      OverlayStandOutWindow window = this.window;
      // The Kotlin check throws if the stream emits null, naming the value it, so the window is
      // never handed a null collection.
      Intrinsics.checkNotNullExpressionValue(reports, "it");
      window.onActiveReportsChanged(reports);
   }
}
