/*
 * A circular image view that shows a day or a night image, held either as drawables or as resource
 * ids. applyNightmode uses the drawable pair when both are set, and otherwise falls back to the
 * resource pair, whose defaults are android.R.color.transparent. The Bitmap setters wrap their
 * input and re-apply HmpState.nightModeActive. A NightmodeCircleImageViewUpdater around this view
 * is subscribed to the nightmode bus while attached outside the layout editor.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeCircleImageViewUpdater;

public final class NightmodeCircleImageView extends CircleImageView {
  public int nightImageResource;
  public int dayImageResource;

  public Drawable dayDrawable;
  public Drawable nightDrawable;
  public final SubscriptionManager subscriptions;

  public NightmodeCircleImageView(Context context) {
    this(context, null);
  }

  public NightmodeCircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.subscriptions = new SubscriptionManager();
    this.nightImageResource = android.R.color.transparent;
    this.dayImageResource = android.R.color.transparent;
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeCircleImageView, 0, 0);
      try {
        // Drawables sit at styleable indices 1 and 3; resource ids sit at 0 for night and 2 for
        // day.
        this.dayDrawable = a.getDrawable(1);
        this.nightDrawable = a.getDrawable(3);
        this.nightImageResource = a.getResourceId(0, android.R.color.transparent);
        this.dayImageResource = a.getResourceId(2, android.R.color.transparent);
      } finally {
        a.recycle();
      }
    }

    this.applyNightmode(HmpState.nightModeActive);
  }

  public static final void applyNightmodeTo(NightmodeCircleImageView view, boolean nightMode) {
    view.applyNightmode(nightMode);
  }

  public final void setNightDrawable(Bitmap nightTimeDrawable) {
    // If only this variant is set, applyNightmode still uses the resource ids until the other
    // bitmap arrives.
    this.nightDrawable = new BitmapDrawable(this.getResources(), nightTimeDrawable);
    this.applyNightmode(HmpState.nightModeActive);
  }

  public final void setDayDrawable(Bitmap dayTimeDrawable) {
    this.dayDrawable = new BitmapDrawable(this.getResources(), dayTimeDrawable);
    this.applyNightmode(HmpState.nightModeActive);
  }

  public final void applyNightmode(boolean nightMode) {
    // Both drawables must be present, and one alone is ignored. Example: with nightDrawable set
    // and dayDrawable null, the view shows the resource for the current mode.
    if (this.dayDrawable != null && this.nightDrawable != null) {
      this.setImageDrawable(nightMode ? this.nightDrawable : this.dayDrawable);
    } else {
      this.setImageResource(nightMode ? this.nightImageResource : this.dayImageResource);
    }

    this.invalidate();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!this.isInEditMode()) {
      this.subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeCircleImageViewUpdater(this)));
    }

  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.subscriptions.unsubscribeAll();
  }

  // Default-argument constructor; bit 2 of the mask means attrs was omitted
  public NightmodeCircleImageView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs);
  }
}
