/*
 * A frame layout whose background switches between day and night: a drawable pair takes priority
 * when both are set, and otherwise a color pair is used. The constructor reads both pairs from
 * attributes and applies HmpState.nightModeActive. A NightmodeFrameLayoutUpdater around this
 * layout is subscribed to the nightmode bus while attached outside the layout editor, and the
 * subscription is released on detach.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeFrameLayoutUpdater;

public class NightmodeFrameLayout extends FrameLayout {


  /**
   * ARGB values; without attributes both are 0, so the background is transparent in either mode.
   */
  public int dayBackgroundColor;
  public int nightBackgroundColor;

  public Drawable dayBackground;
  public Drawable nightBackground;

  public final SubscriptionManager subscriptions = new SubscriptionManager();

  public NightmodeFrameLayout(Context context) {
    this(context, null);
  }

  public static final void applyNightmodeTo(NightmodeFrameLayout layout, boolean nightMode) {
    layout.applyNightmode(nightMode);
  }

  public NightmodeFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeFrameLayout, 0, 0);
      try {
        dayBackgroundColor = a.getColor(0, 0);
        nightBackgroundColor = a.getColor(2, 0);
        // Drawables sit at styleable indices 1 and 3, colors at 0 and 2.
        dayBackground = a.getDrawable(1);
        nightBackground = a.getDrawable(3);
      } finally {
        a.recycle();
      }
    }

    applyNightmode(HmpState.nightModeActive);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeFrameLayoutUpdater(this)));
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.unsubscribeAll();
  }

  public final void applyNightmode(final boolean nightMode) {

    // A single drawable is ignored: both must be set, or the colors are used.
    if (dayBackground != null && nightBackground != null) {
      this.setBackground(nightMode ? nightBackground : dayBackground);
    } else {
      this.setBackgroundColor(nightMode ? nightBackgroundColor : dayBackgroundColor);
    }

    invalidate();
  }

  // Default-argument constructor; bit 2 of the mask means attrs was omitted
  public NightmodeFrameLayout(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs);
  }

}
