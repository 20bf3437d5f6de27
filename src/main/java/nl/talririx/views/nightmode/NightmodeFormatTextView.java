/*
 * A text view whose text color follows day or night mode and whose text can be built from a format
 * string and up to two values given as attributes. The day and night colors default to the color
 * the TextView resolved from its attributes, and each setter re-applies HmpState.nightModeActive.
 * A NightmodeFormatTextViewUpdater around this view is subscribed to the nightmode bus while
 * attached outside the layout editor.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import nightmode.binding.NightmodeFormatTextViewUpdater;

public final class NightmodeFormatTextView extends TextView {
   public int dayTextColor;
   public int nightTextColor;
   public final SubscriptionManager subscriptions = new SubscriptionManager();
   public NightmodeFormatTextView(Context context) {
      this(context, null);
   }

   public NightmodeFormatTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // getCurrentTextColor already reflects any text color set in the layout, so an unset day or
      // night color keeps that look.
      this.dayTextColor = this.getCurrentTextColor();
      this.nightTextColor = this.getCurrentTextColor();
      if (attrs != null) {
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeFormatTextView, 0, 0);

         try {
            this.setDayTextColor(a.getColor(0, this.getCurrentTextColor()));
            this.setNightTextColor(a.getColor(3, this.getCurrentTextColor()));
            // The format is at styleable index 4 and the values at 1 and 2; the day color is at 0
            // and the night color at 3.
            String format = a.getString(4);
            String value1 = a.getString(1);
            String value2 = a.getString(2);

            // Only a non-empty format is applied; it is filled with as many values as are present
            if (format != null && format.length() != 0) {
               // Example: format "%s of %s", value1 "3" and value2 "10" give "3 of 10". If value2
               // is empty, only value1 is passed; if value1 is empty, the format is shown as is
               // even when value2 is set.
               if (value1 != null && value1.length() != 0 && value2 != null && value2.length() != 0) {
                  // String.format throws an IllegalFormatException if the format asks for more
                  // values than it gets here.
                  format = String.format(format, value1, value2);
               } else if (value1 != null && value1.length() != 0) {
                  format = String.format(format, value1);
               }

               this.setText(format);
            }
         } finally {
            a.recycle();
         }
      }

      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void setDayTextColor(int dayTextColor) {
      this.dayTextColor = dayTextColor;
      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void setNightTextColor(int nightTextColor) {
      this.nightTextColor = nightTextColor;
      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void applyNightmode(boolean nightMode) {
      this.setTextColor(nightMode ? this.nightTextColor : this.dayTextColor);
      this.postInvalidate();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (!this.isInEditMode()) {
         this.subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeFormatTextViewUpdater(this)));
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (!this.isInEditMode()) {
         this.subscriptions.unsubscribeAll();
      }

   }

   /**
    * Sets the color and queues a redraw directly, with the same result as
    * view.applyNightmode(nightMode).
    */
   public static final void applyNightmodeTo(NightmodeFormatTextView view, boolean nightMode) {
      view.setTextColor(nightMode ? view.nightTextColor : view.dayTextColor);
      view.postInvalidate();
   }

   // Default-argument constructor; bit 2 of the mask means attrs was omitted
   public NightmodeFormatTextView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs);
   }
}
