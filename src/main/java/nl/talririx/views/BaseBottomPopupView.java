/*
 * Base for pop-ups that spring in from and out through the bottom edge. Subclasses supply the
 * subject that receives PopupMovementState updates, the view that gets touch handling, and a
 * ResettableTimer. slideUp and slideDown each publish a state, then animate translationY with the
 * same spring and attach a listener that runs when the animation ends. dismiss hides the view at
 * once and publishes DESTROYED, and it also runs whenever the view is detached from its window.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import event.bus.EventBusSubscriber;
import app.model.SheetState;
import app.popup.PopupMovementState;
import app.popup.timer.ResettableTimer;
import app.ui.BaseBottomPopupClickAction;
import app.ui.BaseBottomPopupHideListener;
import app.ui.BaseBottomPopupShowListener;
import app.ui.popup.BottomPopupTouchListener;

import unnamed.UnitNoOpFunction;

public abstract class BaseBottomPopupView
        extends RelativeLayout {

  /**
   * Only changed through setExpanded; when it is true, dismiss calls onRestart on the state holder
   * before hiding.
   */
  public boolean expanded;
  /**
   * Final and set to no-op functions, so getOnShow and getOnHide return these unless a subclass
   * overrides the getters.
   */
  public final Function0<Unit> onShow = UnitNoOpFunction.NOOP_FIRST;
  public final Function0<Unit> onHide = UnitNoOpFunction.NOOP_SECOND;
  /**
   * Stored instead of passed to the framework: setOnClickListener below only keeps it here, so it
   * is reachable only through getClickListener.
   */
  public OnClickListener clickListener;
  public final boolean dismissable = true;

  /**
   * The touch listener on the touch target will only be set *after* adding this view
   * to a view hierarchy. (onAttachedToWindow)
   */
  public BaseBottomPopupView(Context context,
                      AttributeSet attributeSet,
                      int layoutResource) {
    super(context, attributeSet);

    // Inflating into this makes the layout's root a child of the popup; clickable and focusable
    // make the popup consume touches instead of letting them reach views behind it.
    View.inflate(context, layoutResource, this);
    setFocusable(true);
    setClickable(true);
  }

  public BaseBottomPopupView(Context context, int layoutResource) {
    this(context, null, layoutResource);
  }

  public BaseBottomPopupView(Context context, AttributeSet attributeSet, int layoutResource, int mask, DefaultConstructorMarker marker) {
    // When bit 2 of mask is set the attributeSet argument is ignored and null is used, so mask 2
    // with a non-null set still passes null.
    this(context, (mask & 2) != 0 ? null : attributeSet, layoutResource);
  }

  public void dismiss(boolean clicked) {
    // The restart happens before the view is hidden, and only for an expanded popup.
    if (isExpanded()) getStateHolder().onRestart();
    setVisibility(GONE);
    getStateSubject().subject.onNext(
            new PopupMovementState(SheetState.DESTROYED, 0, 2));
  }

  public final void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public Function0<Unit> getOnShow() {
    return this.onShow;
  }

  public Function0<Unit> getOnHide() {
    return this.onHide;
  }

  public boolean isDismissable() {
    return dismissable;
  }

  public void slideDown() {
    // The state is published before the animation starts, so observers see SLIDING_DOWN while the
    // view is still in place.
    getStateSubject().subject.onNext(
            new PopupMovementState(SheetState.SLIDING_DOWN, 0, 2));
    SpringAnimation animation = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y);
    BaseBottomPopupHideListener hideListener = new BaseBottomPopupHideListener(this);
    animation.addEndListener(hideListener);
    SpringForce force = new SpringForce();
    // A damping ratio below 1 lets the spring overshoot a little before settling; slideUp uses the
    // same values.
    force.setDampingRatio(0.7f);
    force.setStiffness(200.0f);
    animation.setSpring(force);
    // The target is the view's own height, which puts it fully below its resting position; the
    // hide listener runs when the spring settles or is cancelled.
    animation.animateToFinalPosition(getHeight());
  }

  public final boolean isExpanded() {
    return expanded;
  }

  public void slideUp() {
    // A hidden popup (INVISIBLE or GONE) is first moved down by its height so it slides in from
    // below.
    if (getVisibility() != VISIBLE) {
      // This uses the measured height, which is 0 if the view has never been measured, and in that
      // case the popup appears without sliding.
      setTranslationY(getMeasuredHeight());
      setVisibility(VISIBLE);
    }
    getStateSubject().subject.onNext(
            new PopupMovementState(SheetState.BEFORE_SHOWING, 0, 2));
    SpringAnimation animation = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y);
    SpringForce force = new SpringForce();
    force.setDampingRatio(0.7f);
    force.setStiffness(200.0f);
    animation.setSpring(force);
    BaseBottomPopupShowListener showListener = new BaseBottomPopupShowListener(this);
    animation.addEndListener(showListener);
    // Animating to 0 returns the view to its laid-out position.
    animation.animateToFinalPosition(0.0f);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    View touchTarget = getTouchTarget();
    if (touchTarget != null) {
      // Each attach installs a new touch listener wired to the current state holder and a click
      // action for this popup; a null target gets no listener.
      touchTarget.setOnTouchListener(new BottomPopupTouchListener(this, getStateHolder(), new BaseBottomPopupClickAction(this)));
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detaching always ends in dismiss, so a popup removed from its parent is set GONE and
    // publishes DESTROYED.
    dismiss(false);
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    this.clickListener = l;
  }

  public abstract EventBusSubscriber<PopupMovementState> getStateSubject();

  public abstract View getTouchTarget();

  public abstract ResettableTimer getStateHolder();

  public final View.OnClickListener getClickListener() {
    return this.clickListener;
  }

}
