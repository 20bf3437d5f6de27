/*
 * A card whose background drawable swaps between a day and a night variant. Drawables come from
 * resource ids in the layout attributes, and each setter re-applies the current
 * HmpState.nightModeActive flag. A NightmodeCardViewUpdater wrapping this card is subscribed to
 * the nightmode bus between attach and detach. onDraw also re-selects the background from the
 * global flag on each draw.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeCardViewUpdater;

public final class NightmodeCardView extends CardView {

   public Drawable dayBackground;
   public Drawable nightBackground;
   public SubscriptionManager subscriptions = new SubscriptionManager();

   public NightmodeCardView(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.cardViewStyle);
      // Without attrs both drawables stay null, so the applyNightmode call below clears the
      // background.
      if (attrs != null) {
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeCardView, 0, 0);
         try {
            // A missing attribute falls back to R.drawable.bg_whatsnew for either mode.
            int dayBackgroundRes = a.getResourceId(0, R.drawable.bg_whatsnew);
            int nightBackgroundRes = a.getResourceId(1, R.drawable.bg_whatsnew);
            // Each setter applies at once; if night mode is active, the background is null until
            // the night drawable is set on the next line.
            setDayBackground(context.getDrawable(dayBackgroundRes));
            setNightBackground(context.getDrawable(nightBackgroundRes));
         } finally {
            a.recycle();
         }
      }

      applyNightmode(HmpState.nightModeActive);
   }

   public final void applyNightmode(boolean nightMode) {
      super.setBackground(nightMode ? nightBackground : dayBackground);
   }

   public static final void applyNightmodeTo(NightmodeCardView view, boolean nightMode) {
      view.applyNightmode(nightMode);
   }

   public final void setDayBackground(Drawable dayBackground) {
      this.dayBackground = dayBackground;
      applyNightmode(HmpState.nightModeActive);
   }

   public final void setNightBackground(Drawable nightBackground) {
      this.nightBackground = nightBackground;
      applyNightmode(HmpState.nightModeActive);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeCardViewUpdater(this)));
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      subscriptions.unsubscribeAll();
   }

   @Override
   public void onDraw(Canvas canvas) {
      // Reads the global flag rather than the last value passed to applyNightmode, so a call with
      // the other mode is undone at the next draw.
      setBackground(HmpState.nightModeActive ? nightBackground : dayBackground);
      super.onDraw(canvas);
   }
}
