package app.overlay;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import rx.functions.Action1;

public final class ReportsListAction<T> implements Action1 {
   public final OverlayStandOutWindow $window;

   public ReportsListAction(OverlayStandOutWindow window) {
      this.$window = window;
   }

   public final void call(Object value) {
      Collection reports = (Collection)value;
      OverlayStandOutWindow window = this.$window;
      // A null collection stops here, reported as "it", before the reports reach the window.
      Intrinsics.checkNotNullExpressionValue(reports, "it");
      OverlayStandOutWindow.onActiveReports(window, reports);
   }
}
