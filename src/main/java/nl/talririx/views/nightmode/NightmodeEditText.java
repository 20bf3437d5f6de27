/*
 * An edit text with a day and a night text color and an optional day and night background
 * drawable. The constructor routes attributes through setters that each re-apply
 * HmpState.nightModeActive, then applies the mode once more. applyNightmode sets the text color
 * directly and passes the two backgrounds, with a NightmodeEditTextDrawableUpdater, to
 * AppUtils.Helpers.safeLet. A NightmodeEditTextUpdater around this view listens on the nightmode
 * bus while attached outside the layout editor.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.facebook.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeEditTextDrawableUpdater;
import nightmode.binding.NightmodeEditTextUpdater;

public class NightmodeEditText extends AppCompatEditText {

  public int dayTextColor;
  public int nightTextColor;

  public final SubscriptionManager subscriptions;

  public NightmodeEditText(Context context) {
    this(context, null);
  }

  public NightmodeEditText(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.editTextStyle);
    this.subscriptions = new SubscriptionManager();
    // Both colors start white, and the attribute defaults of -1 below are white as well, so unset
    // colors stay white in either mode.
    this.dayTextColor = Color.WHITE;
    this.nightTextColor = Color.WHITE;
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeEditText, 0, 0);


      try {
        // Each setter re-applies the mode, so the text color and backgrounds are applied several
        // times here with partly unset values before the final call.
        setDayTextColor(a.getColor(1, -1));
        setDayBackground(a.getDrawable(0));
        setNightTextColor(a.getColor(3, -1));
        setNightBackground(a.getDrawable(2));
      } finally {
        a.recycle();
      }
    }

    this.applyNightmode(HmpState.nightModeActive);
  }

  public static final void applyNightmodeTo(NightmodeEditText editText, boolean nightMode) {
    editText.applyNightmode(nightMode);
  }

  public final void setDayTextColor(int color) {
    this.dayTextColor = color;
    this.applyNightmode(HmpState.nightModeActive);
  }

  public final void setNightTextColor(int color) {
    this.nightTextColor = color;

    this.applyNightmode(HmpState.nightModeActive);
  }

  /**
   * Declared between the setters, but with no initializer it is null until an attribute or setter
   * provides one.
   */
  public Drawable dayBackground;

  public final void setDayBackground(Drawable dayBackground) {
    this.dayBackground = dayBackground;
    this.applyNightmode(HmpState.nightModeActive);
  }

  public Drawable nightBackground;

  public final void setNightBackground(Drawable nightBackground) {
    this.nightBackground = nightBackground;
    applyNightmode(HmpState.nightModeActive);
  }

  public final void applyNightmode(boolean nightMode) {
    this.setTextColor(nightMode ? nightTextColor : dayTextColor);
    AppUtils.Helpers.safeLet(dayBackground, nightBackground, new NightmodeEditTextDrawableUpdater(this,nightMode));
    this.postInvalidate();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!this.isInEditMode()) {
      subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeEditTextUpdater(this)));
    }

  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (!this.isInEditMode()) {
      // Guarded like attach, since nothing is subscribed in edit mode.
      subscriptions.unsubscribeAll();
    }

  }

  // Default-argument constructor; bit 2 of the mask means attrs was omitted
  public NightmodeEditText(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs);
  }
}
