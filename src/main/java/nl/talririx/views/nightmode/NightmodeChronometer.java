/*
 * A chronometer whose text color follows day or night mode, with an optional override color that
 * wins over both. Colors are set from attributes through setters, each re-applying
 * HmpState.nightModeActive. A NightmodeChronometerUpdater around this view listens on the
 * nightmode bus while attached. onDraw picks the color again on each draw, so the override and the
 * global flag decide what is painted.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Chronometer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeChronometerUpdater;

public final class NightmodeChronometer extends Chronometer {

  public int dayTextColor;
  public int nightTextColor;

  /**
   * Null means no override; any non-null value replaces the day/night color at the next draw.
   */
  public Integer overrideTextColor;

  public NightmodeChronometer(Context context) {
    this(context, null);
  }

  public NightmodeChronometer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // These are ARGB values, used as the getColor defaults.
    dayTextColor = Color.BLACK;
    nightTextColor = Color.WHITE;

    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeChronometer, 0, 0);
      try {
        // The current fields serve as defaults, so an absent attribute keeps black by day and
        // white at night.
        setDayTextColor(a.getColor(0, dayTextColor));
        setNightTextColor(a.getColor(1, nightTextColor));
      } finally {
        a.recycle();
      }
    }
    applyNightmode(HmpState.nightModeActive);
  }

  /**
   * Makes the same color choice as applyNightmode, as a static helper on a given instance.
   */
  public static final void applyTextColor(NightmodeChronometer ctx, boolean nightMode) {
    ctx.setTextColor(nightMode ? ctx.nightTextColor : ctx.dayTextColor);
  }

  public final void applyNightmode(boolean nightMode) {
    super.setTextColor(nightMode ? nightTextColor : dayTextColor);
  }

  /**
   * Although declared after the constructors, this initializer runs right after the superclass
   * constructor and before their bodies, so it is ready on attach.
   */
  public final SubscriptionManager subscriptions = new SubscriptionManager();


  public final void setDayTextColor(int dayTextColor) {
    this.dayTextColor = dayTextColor;
    applyNightmode(HmpState.nightModeActive);
  }

  public final void setNightTextColor(int nightTextColor) {
    this.nightTextColor = nightTextColor;
    applyNightmode(HmpState.nightModeActive);
  }

  public final void setOverrideTextColor(Integer overrideTextColor) {
    this.overrideTextColor = overrideTextColor;
    // Only invalidates; the color itself is applied in onDraw. Passing null restores the day/night
    // choice.
    invalidate();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeChronometerUpdater(this)));
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.unsubscribeAll();
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (overrideTextColor != null) {
      this.setTextColor(overrideTextColor);
    } else {
      super.setTextColor(HmpState.nightModeActive ? nightTextColor : dayTextColor);
    }
    super.onDraw(canvas);
  }

  // Default-argument constructor; bit 2 of the mask means attrs was omitted
  public NightmodeChronometer(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs);
  }
}
