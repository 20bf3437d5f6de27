/*
 * A RadioGroup of report directions whose buttons are filled by a posted DirectionPopulator. The
 * XML constructor seeds three defaults for my direction, the other direction and both directions,
 * with ids 0, 1 and 2. The plain constructor leaves the group empty until setDirections is called.
 * textColor, selectable and listener are plain properties that other code reads.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.DirectionPopulator;
import app.ui.ReportDirection;

public final class DirectionSelectionView extends RadioGroup {
      public Integer textColor;

      public boolean selectable = true;

      public OnDirectionChangeListener listener;

   public final Integer getTextColor() {
      return this.textColor;
   }

   public final void setTextColor(Integer textColor) {
      this.textColor = textColor;
   }

   public final boolean isSelectable() {
      return this.selectable;
   }

   public final void setSelectable(boolean selectable) {
      this.selectable = selectable;
   }

   public final OnDirectionChangeListener getListener() {
      return this.listener;
   }

   public final void setListener(OnDirectionChangeListener listener) {
      this.listener = listener;
   }

   /**
    * Each call posts a separate populator, and they run in posting order on the UI thread.
    */
   public final void setDirections(ReportDirection[] reportDirections) {
      // Fill the radio buttons once the view is attached
      this.post(new DirectionPopulator(this, reportDirections));
   }

   public DirectionSelectionView(Context context) {
      super(context);
   }

   public DirectionSelectionView(Context context, AttributeSet attrs) {
      super(context, attrs);
      String myDirection = context.getString(R.string.common_my_direction);
      String otherDirection = context.getString(R.string.common_other_direction);
      String bothDirections = context.getString(R.string.common_both_directions);
      // Only this constructor supplies defaults; the ids 0, 1 and 2 tell the three entries apart.
      this.setDirections(new ReportDirection[]{new ReportDirection(0, myDirection, null, null, false, 28), new ReportDirection(1, otherDirection, null, null, false, 28), new ReportDirection(2, bothDirections, null, null, false, 28)});
   }

   public static interface OnDirectionChangeListener {
      void onDirectionSelected(ReportDirection reportDirection);
   }
}
