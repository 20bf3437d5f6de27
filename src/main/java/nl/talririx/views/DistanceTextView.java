/*
 * Shows a distance as text and keeps location-driven state for it: whether a distance is shown,
 * known and how many meters it is. While attached to a window, it listens to a location bus
 * through a listener built on this view, and the subscription is released on detach.
 * updateLocation resets the distance state whenever a different location arrives.
 * setRefreshPending(true) posts a refresh to the view's message queue. postLocationUpdate hands
 * work to a background task only once a location is set.
 */
package nl.talririx.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;

import event.bus.EventBusSubscriber;
import location.LocationBusesKt;
import app.vri.progress.InvokeActionAdapter;
import app.core.ui.ParkingCodeEditorListener;
import app.core.ui.RefreshRunnable;
import app.ui.StatusLabelHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.nightmode.NightmodeTextView;

import org.jetbrains.anko.AsyncKt;

import rx.Subscription;

public final class DistanceTextView extends NightmodeTextView {
  /**
   * Non-null only while subscribed; setUpdates and onDetachedFromWindow both null it after
   * unsubscribing.
   */
  public Subscription  subscription;
  public Location      location;
  public boolean       refreshPending;
  public boolean       loading;
  public boolean       showDistance = true;
  public boolean       distanceKnown;
  /**
   * Reset to Integer.MAX_VALUE together with distanceKnown = false whenever a new location
   * arrives.
   */
  public int distanceMeters = Integer.MAX_VALUE;

  public DistanceTextView(Context context) {
    this(context, null);
  }

  public final void setUpdates(boolean subscribe) {
    if (subscribe) {
      // The null check makes repeated setUpdates(true) calls keep one subscription instead of
      // stacking several.
      if (subscription == null) {
        final EventBusSubscriber<Location> rtlBus  = LocationBusesKt.getBus25M2();
        final ParkingCodeEditorListener    action1 = new ParkingCodeEditorListener(this);
        this.subscription = rtlBus.subscribe(new InvokeActionAdapter(action1));
      }
    } else {
      Subscription subscription;
      if (this.subscription != null) {
        subscription = this.subscription;
        subscription.unsubscribe();
      }
      this.subscription = null;
    }
  }

  public final void updateLocation(Location location) {
    if (location != null) {
      // A location equal to the current one is ignored, so the distance state survives repeated
      // identical fixes.
      if (!Intrinsics.areEqual(this.location, location)) {
        this.showDistance = true;
        this.distanceKnown = false;
        this.distanceMeters = Integer.MAX_VALUE;
        // Passing false only clears the flag and posts nothing.
        this.setRefreshPending(false);
        this.location = location;
      }
    } else {
      // A null location clears the location but leaves showDistance, distanceKnown and
      // distanceMeters as they were.
      this.location = null;
    }
  }

  public final void setLoading(boolean value) {
    this.loading = value;
  }

  public final void setRefreshPending(boolean value) {
    this.refreshPending = value;
    if (value) {
      // The RefreshRunnable runs later on the view's message queue, not inside this call.
      this.post((Runnable)(new RefreshRunnable(this)));
    }
  }

  public final boolean getLoading() {
    return loading;
  }

  public final Location getLocation() {
    return location;
  }

  public final boolean getRefreshPending() {
    return refreshPending;
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!this.isInEditMode()) {
      this.setUpdates(true);
    } else {
      // In a layout editor no bus is available, so fixed sample text is shown instead.
      this.setText((CharSequence)"2.5 km");
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Subscription subscription;
    if (this.subscription != null) {
      subscription = this.subscription;
      subscription.unsubscribe();
    }

    // Same cleanup as setUpdates(false): cancel first, then null, so a later attach can subscribe
    // again.
    this.subscription = null;
  }

  public DistanceTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DistanceTextView(Context context, AttributeSet attrs, int defStyle, DefaultConstructorMarker marker) {
    // Bit 0x2 of defStyle marks attrs as omitted, so attrs is replaced by null; any other mask
    // passes attrs through.
    this(context, (defStyle & 0x2) != 0 ? (AttributeSet)null : attrs);
  }

  public static final boolean getShowDistance(DistanceTextView view) {
    return view.showDistance;
  }

  public static final void setShowDistance(DistanceTextView view, boolean value) {
    view.showDistance = value;
  }

  public static final boolean getDistanceKnown(DistanceTextView view) {
    return view.distanceKnown;
  }

  public static final void setDistanceKnown(DistanceTextView view, boolean value) {
    view.distanceKnown = value;
  }

  public static final int getDistanceMeters(DistanceTextView view) {
    return view.distanceMeters;
  }

  public static final void setDistanceMeters(DistanceTextView view, int value) {
    view.distanceMeters = value;
  }

  public static final void postLocationUpdate(DistanceTextView view, Location location) {
    // With no location set, nothing is scheduled and the update is dropped.
    if (view.location != null) {
      AsyncKt.doAsync(view, null, new StatusLabelHolder(view, location));
    }
  }
}
