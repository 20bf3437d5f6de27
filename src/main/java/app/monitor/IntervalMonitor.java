/*
 * GPS tracking task whose tracking type is 300000, five minutes. Creator hands MonitorFactory to a
 * SingletonHolder, so instances are built from a Context through that factory.
 */
package app.monitor;

import android.content.Context;

import app.navigation.tracking.AbstractGpsTrackingTask;
import app.util.singleton.SingletonHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A GPS tracking task with a 300000 ms value.
 */
public final class IntervalMonitor extends AbstractGpsTrackingTask {

  /**
   * Static instance getter for [IntervalMonitor].
   */
  public static final class Creator extends SingletonHolder<IntervalMonitor> {
    public Creator(DefaultConstructorMarker marker) {
      super(MonitorFactory.instance);
    }
  }

  static {
    new Creator(null);
  }

  // 300000 ms, five minutes
  @Override
  public int getTrackingType() {
    return 300000;
  }

  public IntervalMonitor(Context context) {
    super(context);
    // A null context goes to the Kotlin null check, which throws NullPointerException after the
    // superclass constructor has already run.
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
    }

  }
}
