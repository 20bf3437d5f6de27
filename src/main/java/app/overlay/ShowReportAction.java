/*
 * Passes each dashboard update from an Rx stream to the window's onDashboardUpdated, after a
 * Kotlin null check on the event, named it, which throws if the emission is null.
 */
package app.overlay;

import app.reports.state.DashboardUpdatedEvent;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import rx.functions.Action1;

public final class ShowReportAction implements Action1<DashboardUpdatedEvent> {
   public final OverlayStandOutWindow window;

   public ShowReportAction(OverlayStandOutWindow window) {
      this.window = window;
   }

   public final void call(DashboardUpdatedEvent event) {
      OverlayStandOutWindow window = this.window;
      Intrinsics.checkNotNullExpressionValue(event, "it");
      window.onDashboardUpdated(event);
   }
}
