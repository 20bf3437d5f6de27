/*
 * A constraint layout whose background switches between day and night. A pair of drawables takes
 * priority when both are set; otherwise a pair of background colors is used. The constructor reads
 * both pairs and applies HmpState.nightModeActive, and the color setters re-apply it. A
 * NightmodeConstraintLayoutUpdater around this layout is subscribed to the nightmode bus while
 * attached outside the layout editor.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeConstraintLayoutUpdater;

public class NightmodeConstraintLayout extends ConstraintLayout {


  /**
   * Plain ARGB values; 0, the default when no attribute is set, is fully transparent.
   */
  public int dayBackgroundColor;
  public int nightBackgroundColor;

  public Drawable dayBackground;
  public Drawable nightBackground;

  public final SubscriptionManager subscriptions = new SubscriptionManager();

  public NightmodeConstraintLayout(Context context) {
    this(context, null);
  }

  public static final void applyNightmodeTo(NightmodeConstraintLayout layout, boolean nightMode) {
    layout.applyNightmode(nightMode);
  }

  public NightmodeConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeConstraintLayout, 0, 0);
      try {
        // Unlike in the setters, these values are stored as colors, not resource ids.
        dayBackgroundColor = a.getColor(0, 0);
        nightBackgroundColor = a.getColor(2, 0);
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
      subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeConstraintLayoutUpdater(this)));
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.unsubscribeAll();
  }


  /**
   * color must be a color resource id, not an ARGB value: ContextCompat.getColor resolves it
   * against this view's context and throws on an unknown id.
   */
  public final void setDayBackgroundColor(int color) {
    dayBackgroundColor = ContextCompat.getColor(getContext(), color);
    applyNightmode(HmpState.nightModeActive);
  }

  public final void setNightBackgroundColor(int color) {
    nightBackgroundColor = ContextCompat.getColor(getContext(), color);
    applyNightmode(HmpState.nightModeActive);
  }

  public final void applyNightmode(final boolean nightMode) {

    // With only one drawable set, both modes fall back to the colors.
    if (dayBackground != null && nightBackground != null) {
      this.setBackground(nightMode ? nightBackground : dayBackground);
    } else {
      this.setBackgroundColor(nightMode ? nightBackgroundColor : dayBackgroundColor);
    }

    invalidate();
  }

  // Default-argument constructor; bit 2 of the mask means attrs was omitted
  public NightmodeConstraintLayout(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs);
  }

}
