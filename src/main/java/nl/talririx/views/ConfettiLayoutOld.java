/*
 * RelativeLayout that, when wrapContent is true, takes the full width it is offered and the
 * current height of its first child if that child is a ViewGroup, or 0 otherwise. When wrapContent
 * is false it measures like a normal RelativeLayout.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.navigation.checker.DimensionUtils;

public final class ConfettiLayoutOld
extends RelativeLayout
{
  public boolean wrapContent;
  
  public ConfettiLayoutOld(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (wrapContent)
    {
      // Writing 9999 dp into the layout params before measuring lets the children measure against
      // a very large height; the value stays in the params afterwards.
      getLayoutParams().height = DimensionUtils.dpToPx(9999);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int size = View.MeasureSpec.getSize(widthMeasureSpec);
      View childAt = getChildAt(0);
      ViewGroup group = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
      // This is the child's last laid-out height, not its measured height, so the size follows the
      // previous layout pass: a first child that has never been laid out gives 0.
      setMeasuredDimension(size, group != null ? group.getHeight() : 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
