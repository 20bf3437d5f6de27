/*
 * A checkbox whose text color and button tint each have a day and a night value. The constructor
 * feeds the four colors through setters, then applies HmpState.nightModeActive, and each setter
 * re-applies the mode with that global flag. While the view is attached outside the layout editor,
 * a NightmodeCheckBoxUpdater built on this view is subscribed to the nightmode bus. The same
 * edit-mode test guards the release on detach.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.facebook.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeCheckBoxUpdater;

public final class NightmodeCheckBox extends AppCompatCheckBox {
   public int dayTextColor = Color.BLACK;
   public int nightTextColor = Color.WHITE;
   public int dayTintColor = Color.BLACK;
   public int nightTintColor = Color.WHITE;
   public final SubscriptionManager subscriptions = new SubscriptionManager();

   public NightmodeCheckBox(Context context) {
      this(context, null);
   }

   public NightmodeCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.checkboxStyle);
      // Without attrs the field initializers stand: black text and tint by day, white at night.
      if (attrs != null) {
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeCheckBox, 0, 0);
         try {
            // Each setter call re-applies the whole mode, so during construction the view is
            // recolored four times with partly default values before the final call.
            setDayTextColor(a.getColor(1, Color.BLACK));
            setNightTextColor(a.getColor(3, Color.WHITE));
            setDayTintColor(a.getColor(0, Color.BLACK));
            setNightTintColor(a.getColor(2, Color.WHITE));
         } finally {
            a.recycle();
         }
      }

      applyNightmode(HmpState.nightModeActive);
   }

   public static final void applyNightmodeTo(NightmodeCheckBox checkBox, boolean nightMode) {
      checkBox.applyNightmode(nightMode);
   }

   public final void setDayTextColor(int dayTextColor) {
      this.dayTextColor = dayTextColor;
      applyNightmode(HmpState.nightModeActive);
   }

   public final void setDayTintColor(int dayTintColor) {
      this.dayTintColor = dayTintColor;
      applyNightmode(HmpState.nightModeActive);
   }

   public final void setNightTextColor(int nightTextColor) {
      this.nightTextColor = nightTextColor;
      applyNightmode(HmpState.nightModeActive);
   }

   public final void setNightTintColor(int nightTintColor) {
      this.nightTintColor = nightTintColor;
      applyNightmode(HmpState.nightModeActive);
   }

   public final void applyNightmode(boolean nightMode) {
      this.setTextColor(nightMode ? nightTextColor : dayTextColor);
      // ColorStateList.valueOf gives one color for every state, so checked and unchecked boxes
      // share the tint.
      ColorStateList states = ColorStateList.valueOf(nightMode ? nightTintColor : dayTintColor);

      this.setButtonTintList(states);
      // postInvalidate queues a redraw and, unlike invalidate, may be called off the UI thread.
      postInvalidate();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (!this.isInEditMode()) {
         this.subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeCheckBoxUpdater(this)));
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Matches the attach guard: in edit mode nothing was subscribed, so nothing is released.
      if (!this.isInEditMode()) {
         this.subscriptions.unsubscribeAll();
      }

   }

   // Default-argument constructor; bit 2 of the mask means attrs was omitted
   public NightmodeCheckBox(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs);
   }
}
