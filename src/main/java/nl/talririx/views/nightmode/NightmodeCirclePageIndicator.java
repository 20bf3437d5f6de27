/*
 * A page indicator whose dot fill and stroke colors each have a day and a night value. The
 * constructor reads all four from attributes through setters, and each setter applies them for
 * HmpState.nightModeActive, as the constructor's last step does. Nothing here subscribes to the
 * nightmode bus, so a later mode change reaches this view only through applyNightmode or the
 * setters.
 */
package nl.talririx.views.nightmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.Styleables;
import app.state.HmpState;

public final class NightmodeCirclePageIndicator extends CirclePageIndicator {
   public int dayFillColor;
   public int dayStrokeColor;
   public int nightFillColor;
   public int nightStrokeColor;


   public NightmodeCirclePageIndicator(Context context) {
      this(context, null);
   }

   public NightmodeCirclePageIndicator(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
      // -1 as an ARGB int is 0xFFFFFFFF, opaque white, which is used for every color when no
      // attribute is given.
      this.dayFillColor = -1;
      this.dayStrokeColor = -1;
      this.nightFillColor = -1;
      this.nightStrokeColor = -1;
      if (attrs != null) {
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.NightmodeCirclePageIndicator, 0, 0);
         try {
            // Fill colors sit at styleable indices 1 and 3, stroke colors at 0 and 2.
            this.setDayFillColor(a.getColor(1, -1));
            this.setDayStrokeColor(a.getColor(0, -1));
            this.setNightFillColor(a.getColor(3, -1));
            this.setNightStrokeColor(a.getColor(2, -1));
         } finally {
            a.recycle();
         }
      }

      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void setDayFillColor(int dayFillColor) {
      this.dayFillColor = dayFillColor;
      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void setDayStrokeColor(int dayStrokeColor) {
      this.dayStrokeColor = dayStrokeColor;
      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void setNightFillColor(int nightFillColor) {
      this.nightFillColor = nightFillColor;
      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void setNightStrokeColor(int nightStrokeColor) {
      this.nightStrokeColor = nightStrokeColor;
      this.applyNightmode(HmpState.nightModeActive);
   }

   public final void applyNightmode(boolean nightMode) {
      this.setFillColor(nightMode ? this.nightFillColor : this.dayFillColor);
      this.setStrokeColor(nightMode ? this.nightStrokeColor : this.dayStrokeColor);
      // postInvalidate makes the new colors show even when called off the UI thread.
      this.postInvalidate();
   }

   // Default-argument constructor; bit 2 of the mask means attrs was omitted
   public NightmodeCirclePageIndicator(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs);
   }
}
