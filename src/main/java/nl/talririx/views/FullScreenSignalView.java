/*
 * Shows a full-screen fragment for the currently alerted report and hides it again.
 * onNotificationEvent picks a fragment class by report type in a fixed order and swaps it in. It
 * records the fragment and its report in currentFragment and currentReport. Removal events, swipe
 * gestures and the fragment's onRefresh callback all go through dismissReport. That method clears
 * this state and posts a delayed hide. The setVisibility override forces GONE whenever the view is
 * suppressed or has no report, so visibility always follows that state. attachFragmentManager must
 * run first; without it no fragment transaction happens and swipes are not detected.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.alert.notification.AlertNotifier;
import app.event.bus.NotificationEvent;
import app.event.bus.NotificationType;
import app.report.util.ReportExtensionsKt;
import app.misc.AppState;
import app.misc.Prefs;
import app.ui.location.SpeedReportFragment;
import app.report.signal.AvgSpeedCheckSignalFragment;
import app.report.signal.PelranorSignalFragment;
import app.report.signal.IncidentFragment;
import app.report.signal.PoliceHotspotSignalFragment;
import app.report.signal.WelreNixFragment;
import app.report.signal.GalbeZoFragment;
import app.report.signal.TrafficJamFragment;
import app.ui.cits.BridgeClosedFragment;
import app.ui.cits.SpeedAdviceFragment;
import app.ui.cits.WeatherFragment;
import app.ui.FullScreenSignalHider;
import app.ui.InvokeRunnable;
import app.core.gestures.SwipeGestureListener;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.talririx.views.nightmode.NightmodeFrameLayout;

public final class FullScreenSignalView extends NightmodeFrameLayout implements SpeedReportFragment.RefreshListener {
  public BaseReport             currentReport;
  public SpeedReportFragment<?> currentFragment;
  public FragmentManager        fragmentManager;
  public GestureDetectorCompat  gestureDetector;
  public boolean                suppressed;
  public final Function0<Unit>  hideRunnable = (Function0<Unit>)(new FullScreenSignalHider(this));
  /**
   * One Runnable instance is kept so that the same object can be posted and later removed with
   * removeCallbacks.
   */
  private final Runnable        hideTask = (Runnable)(new InvokeRunnable(this.hideRunnable));

  public final void onNotificationEvent(NotificationEvent notificationEvent) {
    if (notificationEvent == null) {
      throw new NullPointerException("notificationEvent");
    } else {
      BaseReport report = notificationEvent.report;
      NotificationType notificationType = notificationEvent.notificationType;
      if (NotificationType.ALERTED == notificationType) {
        SpeedReportFragment fragment;
        // GalbeZo outranks everything, and while one is shown nothing below it may replace it
        // (fragment stays null). WelreNix follows the same rule one level lower.
        if (report.isGalbeZo()) {
          fragment = new GalbeZoFragment();
          fragment.report = report.asGalbeZo();
        } else if (this.currentReport != null && this.currentReport.isGalbeZo()) {
          fragment = null;
        } else if (report.isWelreNix()) {
          fragment = new WelreNixFragment();
          fragment.report = report.asWelreNix();
        } else if (this.currentReport != null && this.currentReport.isWelreNix()) {
          fragment = null;
        } else if (report.isIncident()) {
          fragment = new IncidentFragment();
          fragment.report = report.asIncident();
        } else if (report.isTrafficJam() && Prefs.getIntPrefFromContext(this.getContext(), Prefs.signalTrafficJamSeconds).intValue() > 0) {
          fragment = new TrafficJamFragment();
          fragment.report = report.asTrafficJam();
        } else if (report.isAvgSpeedCheck() && Prefs.getIntPrefFromContext(this.getContext(), Prefs.signalSectionControlSeconds).intValue() > 0) {
          fragment = new AvgSpeedCheckSignalFragment();
          fragment.report = report.asAvgSpeedCheck();
        } else if (report.isPoliceHotspot()) {
          fragment = new PoliceHotspotSignalFragment();
          fragment.report = report.asPoliceHotspot();
        } else if (ReportExtensionsKt.isCitsSpeedAdvice(report)) {
          fragment = new SpeedAdviceFragment();
          fragment.report = ReportExtensionsKt.asCitsSpeedAdvice(report);
        } else if (ReportExtensionsKt.isCitsBridgeClosed(report)) {
          fragment = new BridgeClosedFragment();
          fragment.report = ReportExtensionsKt.asCitsBridgeClosed(report);
        } else if (ReportExtensionsKt.isCitsWeather(report)) {
          fragment = new WeatherFragment();
          fragment.report = ReportExtensionsKt.asCitsWeather(report);
        } else if (report instanceof PelranorReport) {
          fragment = new PelranorSignalFragment();
          fragment.report = report;
        } else {
          fragment = null;
        }

        // Nothing is shown while the app is in the background, even for a matching report.
        if (fragment != null && !AppState.isInBackground()) {
          FragmentManager manager = this.fragmentManager;
          FragmentTransaction transaction = manager != null
              ? ((FragmentManager) manager).beginTransaction()
              : null;

          if (transaction != null) {
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
          }

          SpeedReportFragment<?> previous = this.currentFragment;
          if (previous != null) {
            // The old fragment's listener is cleared before removal so it no longer refers to this
            // view.
            previous.refreshListener = null;
            if (!previous.isVisible()) {
              previous.notifyRefreshListener();
            }

            if (transaction != null) {
              transaction.remove(previous);
            }
          }

          fragment.refreshListener = this;
          if (transaction != null) {
            transaction.replace(this.getId(), fragment, (String) null);
          }

          if (transaction != null) {
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
          }

          this.currentFragment = fragment;
          // currentReport is set before setVisibility, which forces GONE while it is null; that
          // call also cancels any pending hide.
          this.currentReport = report;
          this.setVisibility(View.VISIBLE);
        } else if (this.currentFragment == null) {
          this.dismissReport();
        }
      } else if (NotificationType.REMOVED == notificationType) {
        // Only the report being shown is dismissed; removing any other report has no effect.
        if (Intrinsics.areEqual(report, this.currentReport)) {
          this.dismissReport();
        }
      }
    }
  }

  public final void attachFragmentManager(FragmentManager fragmentManager) {
    if (fragmentManager == null) {
      throw new NullPointerException("fragmentManager");
    } else {
      this.fragmentManager = fragmentManager;
      this.gestureDetector = new GestureDetectorCompat(this.getContext(), new SwipeGestureListener(false));
    }
  }

  @Override
  public void setVisibility(int visibility) {
    // Every visibility change cancels a pending delayed hide from dismissReport.
    this.removeCallbacks(this.hideTask);
    super.setVisibility(!this.suppressed && this.currentReport != null ? visibility : View.GONE);
  }

  public final void setSuppressed(boolean suppressed) {
    this.suppressed = suppressed;
    // Un-suppressing shows the view only if a report is current; otherwise the override still
    // forces GONE.
    this.setVisibility(!suppressed ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev == null) {
      throw new NullPointerException("ev");
    } else {
      GestureDetectorCompat detector = this.gestureDetector;
      // A gesture recognised by the detector removes the report from the notifier, dismisses it
      // and consumes the event; all other touches dispatch as usual.
      if (detector != null && detector.onTouchEvent(ev)) {
        AlertNotifier.getInstance(this.getContext()).removeReport(this.currentReport);
        this.dismissReport();
        return true;
      } else {
        return super.dispatchTouchEvent(ev);
      }
    }
  }

  public final void dismissReport() {
    try {
      if (this.currentFragment != null) {
        SpeedReportFragment<?> fragment = this.currentFragment;
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
          FragmentTransaction transaction = ((FragmentManager) manager).beginTransaction();
          transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
          transaction.remove(fragment);
          transaction.commit();
        }
      }
    } catch (IllegalStateException exception) {
    }

    currentReport = null;
    currentFragment = null;
    // The view is hidden 500 ms later; a setVisibility call in between, such as showing a new
    // report, cancels it.
    postDelayed(this.hideTask, 500L);
  }

  @Override
  public void onRefresh() {
    // The fragment's refresh callback dismisses the current report the same way a removal event
    // does.
    this.dismissReport();
  }

  public FullScreenSignalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FullScreenSignalView(Context context) {
    super(context, null);
  }
}
