/*
 * Shows driving-mode speed information in one of two layouts, map or dashboard, and updates it
 * from speed-advice results and several event buses. setMapMode inflates the layout and turns on
 * inDrivingMode; onAdviceUpdate ignores every result until then. Speed results reach
 * onAdviceUpdate through invoke, because this view is the Function1 handed to
 * adviceModel.subscribe. onAdviceUpdate updates the speed views, hides them under the flags
 * adviceVisible, speedVisible and drivingState, and chooses background colours. The static setters
 * let code outside the class change those flags; subscribing and unsubscribing follow attach and
 * detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.event.bus.DriveStateEventBuses;
import app.event.bus.RouteEventBuses;
import app.route.model.DriveState;
import app.config.contract.AppUtils;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import n.a.f.o.connection.ConnectionBuses;
import app.welrenix.alert.SpeedAlertManager;
import app.state.HmpState;
import app.state.RouteActiveState;
import app.bus.InformationBusHolder;
import app.misc.AppVariant;
import app.ui.DrivingModeClickListener;
import app.core.ui.DrivingModeGpsSubscriber;
import app.ui.DrivingModeHideSubscriber;
import app.core.ui.DrivingModeRouteSubscriber;
import app.ui.DrivingModeSlideListener;
import app.ui.DrivingModeStateChangeSubscriber;
import app.ui.DrivingModeStateSubscriber;

import nl.talririx.fmcore.views.SpeedAdviceImageView;
import nl.talririx.views.nightmode.NightmodeRelativeLayout;

public final class DrivingModeView extends NightmodeRelativeLayout implements Function1 {

  public final SpeedAlertManager adviceModel = new SpeedAlertManager();
  public final SubscriptionManager subscriptions2 = new SubscriptionManager();

  public boolean inDrivingMode;
  /**
   * Null until setMapMode runs; compared with Intrinsics.areEqual, so a null value matches neither
   * true nor false.
   */
  public Boolean mapMode;
  public boolean adviceVisible;
  public boolean speedVisible = true;
  /**
   * Starts as IDLE, which keeps the speed views hidden in onAdviceUpdate until another state is
   * set.
   */
  public DriveState drivingState = DriveState.IDLE;

  public DrivingModeView(Context context) {
    this(context, null);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    subscribe();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    unsubscribe();
  }

  public final void subscribe() {
    // No buses exist in a layout editor, so no advice is reset and nothing is subscribed.
    if (isInEditMode()) { return; }

    final SpeedAdviceImageView adviceSpeed;
    adviceSpeed = (SpeedAdviceImageView) this.findViewById(R.id.adviceSpeed);
    if (adviceSpeed != null) {
      // Resets the advice image to a straight arrow with no speed before any result arrives.
      adviceSpeed.setAdvice(R.drawable.direction_white_straight, (Integer) null);
    }

    Context context = this.getContext();
    // Passing this registers the view as the Function1 whose invoke forwards to onAdviceUpdate.
    this.adviceModel.subscribe(this, context);

    this.subscriptions2.subscriptions.add(ConnectionBuses.getBusHasGpsConnection().subscribe(new DrivingModeGpsSubscriber(this)));

    this.subscriptions2.subscriptions.add(RouteEventBuses.getBusUpdated2().subscribe(new DrivingModeRouteSubscriber(this)));

    this.subscriptions2.subscriptions.add(AppUtils.Helpers.getHideMapViewsBus().subscribe(new DrivingModeHideSubscriber(this)));

    this.subscriptions2.subscriptions.add(DriveStateEventBuses.getBusDriveStateChanged().subscribe(new DrivingModeStateSubscriber(this)));

    this.subscriptions2.subscriptions.add(InformationBusHolder.getInformationState().subscribe(new DrivingModeStateChangeSubscriber(this)));
  }

  public final void unsubscribe() {
    // Both sets are cleared: the advice model's own subscriptions and the five bus subscriptions
    // added in subscribe.
    this.adviceModel.subscriptions.unsubscribeAll();
    this.subscriptions2.unsubscribeAll();
  }

  public final void setMapMode(boolean mapMode) {
    // Removing the old children first keeps the two layouts from stacking when the mode changes.
    this.removeAllViews();
    this.mapMode = mapMode;
    if (mapMode) {
      View.inflate(this.getContext(), R.layout.view_driving_mode_map, this);
    } else {
      View.inflate(this.getContext(), R.layout.view_driving_mode_dashboard, this);
    }

    // Set after inflation, so onAdviceUpdate only looks up child views once a layout exists.
    this.inDrivingMode = true;
    // Both layouts must contain an assist view, or this lookup returns null and setOnClickListener
    // throws.
    final ImageView assist = this.findViewById(R.id.assist);
    assist.setOnClickListener(new DrivingModeClickListener(this));
    // Asks the model for fresh speeds so the new layout is filled at once.
    this.adviceModel.updateSpeeds();
  }

  public void onAdviceUpdate(SpeedAlertManager.SpeedInfo result) {
    if (result == null) {
      throw new NullPointerException("result");
    } else {
      if (this.inDrivingMode) {
        // Only MAX_SPEED and CURRENT_SPEED update a text view; any other type just refreshes the
        // advice image and visibility below.
        switch (result.speedType) {
          case MAX_SPEED:
            final MaxSpeedTextView maxSpeed = this.findViewById(R.id.maxSpeed);
            maxSpeed.updateSpeed(result);
            break;
          case CURRENT_SPEED:
            final MaxSpeedTextView currentSpeed = this.findViewById(R.id.currentSpeed);
            currentSpeed.updateSpeed(result);
            break;
          default:
        }

        final SpeedAdviceImageView adviceSpeed = this.findViewById(R.id.adviceSpeed);
        adviceSpeed.setAdvice(this.adviceModel.currentSpeed, this.adviceModel.maxSpeed);
        this.updateAssistVisibility();
        int visibility;

        // Speed views are only hidden here, never made visible again
        label50: {
          Integer it = null;

          // Conditions are checked in order: map mode with advice visible, then speed hidden, then
          // IDLE; e.g. mapMode true and adviceVisible true gives GONE whatever the state.
          if (Intrinsics.areEqual(this.mapMode, true) && this.adviceVisible) {
            visibility = View.GONE;
          } else if (!this.speedVisible) {
            visibility = View.GONE;
          } else if (drivingState == DriveState.IDLE) {
            visibility = View.GONE;
          } else {
            // Leaving the block skips both setVisibility calls, so views keep whatever visibility
            // they already had.
            break label50;
          }

          it = visibility;
          final MaxSpeedTextView maxSpeed = this.findViewById(R.id.maxSpeed);
          maxSpeed.setVisibility(it);
          final MaxSpeedTextView currentSpeed = this.findViewById(R.id.currentSpeed);
          currentSpeed.setVisibility(it);
        }

        // Backgrounds are reset to transparent on every update and become opaque again only in
        // dashboard mode with the shadow bar shown.
        this.setDayColor(android.R.color.transparent);
        this.setNightColor(android.R.color.transparent);
        if (Intrinsics.areEqual(this.mapMode, false)) {
          int visible = View.VISIBLE;
          // The shadow bar shows only when speeds are visible and the model has both a current and
          // a max speed; either being null hides it.
          if (speedVisible && adviceModel.currentSpeed != null && adviceModel.maxSpeed != null) {
            visible = View.VISIBLE;
          } else {
            visible = View.GONE;
          }
          final View shadowBar = findViewById(R.id.shadowBar);
          shadowBar.setVisibility(visible);
          if (visible == View.VISIBLE) {
            this.setDayColor(android.R.color.white);
            this.setNightColor(R.color.nightmodeBlack);
          }
        }
      }
    }
  }

  @Override
  public Object invoke(Object value) {
    // The cast throws ClassCastException if anything other than a SpeedInfo is passed.
    this.onAdviceUpdate((SpeedAlertManager.SpeedInfo) value);
    return Unit.INSTANCE;
  }

  public final void updateAssistVisibility() {
    if (this.inDrivingMode) {
      // Assist is shown only in the touring flavor, in map mode, with an idle direction state and
      // no active route; failing any one condition gives GONE.
      int assist
          = AppVariant.isTouringFlavor()
            && Intrinsics.areEqual(this.mapMode, true)
            && HmpState.hmpDirection.isIdle()
            && !RouteActiveState.routeActive ? View.VISIBLE : View.GONE;
      final ImageView assistfull = this.findViewById(R.id.assist);
      assistfull.setVisibility(assist);

      if (AppUtils.Helpers.featureFlagBus == null) {
        // The bus is created lazily on first use and then shared through the static field.
        AppUtils.Helpers.featureFlagBus = new EventBusSubscriber<>("sRouteViewVisible", 0);
      }

      EventBusSubscriber<Boolean> featureFlagBus = AppUtils.Helpers.featureFlagBus;
      // Publishes true when assist is VISIBLE, since View.VISIBLE is 0.
      featureFlagBus.subject.onNext(assist == 0);
    }
  }

  public final void showWithAnimation() {
    this.setVisibility(View.VISIBLE);
    // Spring animation towards 0
    SpringAnimation spring = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y);
    SpringForce springconfig = new SpringForce();
    // A damping ratio below 1 lets the view overshoot slightly before it settles at 0.
    springconfig.setDampingRatio(0.7F);
    springconfig.setStiffness(200.0F);
    spring.setSpring(springconfig);
    spring.animateToFinalPosition(0.0F);
  }

  public final void animateHeight() {
    // Spring animation towards the measured height, with the slide listener attached once
    SpringAnimation spring = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y);
    SpringForce springconfig = new SpringForce();
    springconfig.setDampingRatio(0.7F);
    springconfig.setStiffness(200.0F);
    spring.setSpring(springconfig);
    DrivingModeSlideListener listener = new DrivingModeSlideListener(this);
    spring.addEndListener(listener);
    // Moves the view down by its own measured height; before the first measure that height is 0
    // and the view does not move.
    spring.animateToFinalPosition((float) this.getMeasuredHeight());
  }

  public DrivingModeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrivingModeView(Context context, AttributeSet attrs, int defStyle, DefaultConstructorMarker marker) {
    // Bit 0x2 of defStyle marks attrs as omitted, so null is passed on instead.
    this(context, (defStyle & 0x2) != 0 ? (AttributeSet) null : attrs);
  }

  public static final SpeedAlertManager getAdviceModel(DrivingModeView service) {
    return service.adviceModel;
  }

  public static final void setAdviceVisible(DrivingModeView service, boolean adviceVisible) {
    service.adviceVisible = adviceVisible;
  }

  public static final void setSpeedVisible(DrivingModeView service, boolean speedVisible) {
    service.speedVisible = speedVisible;
  }

  public static final void setDrivingState(DrivingModeView service, DriveState drivingState) {
    service.drivingState = drivingState;
  }

  /**
   * Lets code outside the class recompute assist visibility; it does nothing before setMapMode.
   */
  public static final void refreshAssistVisibility(DrivingModeView service) {
    service.updateAssistVisibility();
  }
}
