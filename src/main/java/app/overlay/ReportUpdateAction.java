/*
 * Refreshes the overlay for one report and runs as a Kotlin function whose single argument must be
 * a non-null Context. A report whose location is within 10 km of the user's current location is
 * shown, unless the user is dragging the window. In every other case, the active view is hidden
 * and the window's layout is reset to its last saved position. All reads and writes go through the
 * OverlayStandOutWindow passed in, and ReportLogger records whether the underlying window was
 * found.
 */
package app.overlay;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import app.logging.ReportLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class ReportUpdateAction extends Lambda<Unit> implements Function1<Object, Unit> {
   public final OverlayStandOutWindow window;
   public final BaseReport report;

   public ReportUpdateAction(OverlayStandOutWindow window, BaseReport report) {
      super(1);
      this.window = window;
      this.report = report;
   }

   public final Unit invoke(Object receiver) {
      // The receiver is only null-checked and is not used afterwards.
      if ((Context)receiver == null) {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      } else {
         BaseReport report = this.report;
         if ((report != null ? report.getLocation() : null) != null) {
            Location reportLocation = this.report.getLocation();
            // The location is read a second time and null-checked again because the first result
            // was not kept.
            if (reportLocation == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            // Only reports within 10 km of the user are shown.
            if (!(reportLocation.distanceTo(this.window.getUserCurrentLocation()) > 10000.0F)) {
               // While the user drags the overlay, an in-range report leaves the view untouched,
               // and the method still returns here instead of falling through to the hide path.
               if (!this.window.getUserIsDragging()) {
                  View shownView = this.window.getActiveView();
                  if (shownView != null) {
                     shownView.setVisibility(View.VISIBLE);
                  }

                  this.window.showReportInfo(this.window.getActiveTitle(), this.report);
                  // Average-speed checks and traffic jams each get their own display; any other
                  // report only has its distance updated.
                  if (this.report.isAvgSpeedCheck()) {
                     this.window.updateAvgSpeed(this.report.asAvgSpeedCheck());
                  } else if (this.report.isTrafficJam()) {
                     this.window.showTrafficJam(this.report.asTrafficJam());
                  } else {
                     this.window.updateReportDistance(this.report);
                  }
               }

               return Unit.INSTANCE;
            }
         }

         // Reached when the report is null, has no location, or lies more than 10 km away, for
         // example at 10000.5 m.
         View activeView = this.window.getActiveView();
         // It is set only when the view is not already gone.
         if (activeView == null || activeView.getVisibility() != View.GONE) {
            View hiddenView = this.window.getActiveView();
            if (hiddenView != null) {
               hiddenView.setVisibility(View.GONE);
            }
         }

         OverlayStandOutWindow window = this.window;
         // A missing window is only logged. Both branches log at error level; when the window is
         // found, the message records the x and y about to be applied.
         if (window.getWindow(window.getWindowId()) == null) {
            StringBuilder missingMessage = GeneratedOutlineSupport.builder("[OverlayStandOutWindow] updateCurrentlyShownReport getWindow with ");
            missingMessage.append(this.window.getWindowId());
            missingMessage.append(" == null");
            ReportLogger.logger.error(missingMessage.toString());
         } else {
            StringBuilder positionMessage = GeneratedOutlineSupport.builder("[OverlayStandOutWindow] updateCurrentlyShownReport getWindow with x = ");
            positionMessage.append(this.window.getLastXPos());
            positionMessage.append(" and y = ");
            positionMessage.append(this.window.getLastYPos());
            ReportLogger.logger.error(positionMessage.toString());
            OverlayStandOutWindow owner = this.window;
            wei.mark.standout.ui.Window standOutWindow = owner.getWindow(owner.getWindowId());
            if (standOutWindow != null) {
               OverlayStandOutWindow paramsOwner = this.window;
               // The window wraps its content and goes back to the last saved x and y.
               standOutWindow.setLayoutParams(paramsOwner.new StandOutLayoutParams(paramsOwner.getWindowId(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.window.getLastXPos(), this.window.getLastYPos()));
            }
         }

         return Unit.INSTANCE;
      }
   }
}
