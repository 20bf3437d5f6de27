package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.navigation.checker.DimensionUtils;

/**
 * When wrapContent is set, its height follows the first child's laid-out height instead of the
 * measure spec.
 */
public final class ConfettiLayoutOld
extends RelativeLayout
{
  public boolean wrapContent;
  
  public ConfettiLayoutOld(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public void onMeasure(int paramInt1, int paramInt2)
  {
    if (wrapContent)
    {
      // A huge 9999dp height lets the content measure without limit before the real height is
      // taken.
      getLayoutParams().height = DimensionUtils.dpToPx(9999);
      super.onMeasure(paramInt1, paramInt2);
      int size = View.MeasureSpec.getSize(paramInt1);
      View childAt = getChildAt(0);
      ViewGroup group = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
      // getHeight comes from the child's last layout pass, so a child that has not yet been laid
      // out gives 0.
      setMeasuredDimension(size, group != null ? group.getHeight() : 0);
      return;
    }
    super.onMeasure(paramInt1, paramInt2);
  }
}
