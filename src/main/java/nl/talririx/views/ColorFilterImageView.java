/*
 * Image view that, when created from XML, reads a color from a styled attribute and applies it as
 * its color filter.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.Styleables;

public class ColorFilterImageView
extends AppCompatImageView
{
  public Integer colorFilter;
  
  public ColorFilterImageView(Context context)
  {
    super(context, null, 0);
    if (colorFilter != null) {
      setColorFilter(colorFilter.intValue());
    }
  }
  
  public ColorFilterImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs, 0);
    TypedArray localTypedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.COLOR_FILTER_IMAGE_VIEW, 0, 0);
    try
    {
      int color = localTypedArray.getColor(0, -1);
      // -1 is the not-set marker, so an attribute whose color is exactly -1 (opaque white,
      // 0xFFFFFFFF) is treated as absent and no filter is applied.
      if (color != -1) {
        colorFilter = Integer.valueOf(color);
      }
    }
    finally
    {
      // Recycled in finally so the array is released even if reading the color throws.
      localTypedArray.recycle();
    }
    if (colorFilter != null) {
      setColorFilter(colorFilter.intValue());
    }
  }
}
