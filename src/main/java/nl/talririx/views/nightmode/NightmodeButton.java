/*
 * A button whose text color and background switch between a day and a night variant. The
 * attribute-reading constructor loads both variants and applies the current
 * HmpState.nightModeActive flag at once. Afterwards applyNightmode runs again for each value the
 * nightmode bus delivers while the view is attached. The subscription is collected in
 * subscriptions on attach and released on detach.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;

public class NightmodeButton extends AppCompatButton {

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    public Integer dayTextColor = Color.BLACK;
    public Integer nightTextColor = Color.WHITE;

    public Drawable dayBackground = null;
    public Drawable nightBackground = null;

  /**
   * Reads no attributes and does not apply the mode here, so this button is recolored only once
   * the bus emits after attach.
   */
  public NightmodeButton(Context context) {
    super(context, null, R.attr.buttonStyle);
  }

  public NightmodeButton(Context context, AttributeSet attrs) {
    super(context, attrs, R.attr.buttonStyle);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeButton, 0, 0);
    try {
      // When an attribute is absent these defaults replace the field initializers, so day falls
      // back to white text and night to black.
      dayTextColor = a.getColor(1, Color.WHITE);
      nightTextColor = a.getColor(3, Color.BLACK);
      dayBackground = a.getDrawable(0);
      nightBackground = a.getDrawable(2);
    } finally {
      a.recycle();
    }

    applyNightmode(HmpState.nightModeActive);
  }

  public final void applyNightmode(final boolean nightMode) {
    // Backgrounds change only when both variants are set; with one or none, the style's background
    // stays.
    if (dayBackground != null && nightBackground != null) {
      setBackgroundDrawable(nightMode ? nightBackground : dayBackground);
    }
    // The fields are public Integers, so setting either to null leaves the text color untouched.
    if (dayTextColor != null && nightTextColor != null) {
      setTextColor(nightMode ? nightTextColor : dayTextColor);
    }
    invalidate();
  }

  /**
   * Make sure we subscribe to nightmode updates
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (!isInEditMode()) {
      subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(this::applyNightmode));
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.unsubscribeAll();
  }
}
