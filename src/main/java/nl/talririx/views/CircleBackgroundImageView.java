/*
 * Image view that paints its background color as an anti-aliased oval filling the view, then draws
 * the image on top of it. When the view is inflated from XML the color comes from a styled
 * attribute, and it goes into the oval paint instead of the normal view background.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.Styleables;

public class CircleBackgroundImageView
extends AppCompatImageView
{
  public final Paint paint = new Paint();
  
  public CircleBackgroundImageView(Context context)
  {
    super(context, null, 0);
    setCropToPadding(false);
  }
  
  public CircleBackgroundImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs, 0);
    TypedArray localTypedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.CIRCLE_BACKGROUND_IMAGE_VIEW, 0, 0);
    try
    {
      // Index 0 of the styleable array holds the color; when the attribute is missing this yields
      // 0, which is fully transparent.
      setBackgroundColor(localTypedArray.getColor(0, 0));
    }
    catch (Exception localException)
    {
      setBackgroundColor(Color.TRANSPARENT);
    }
    finally
    {
      localTypedArray.recycle();
    }
    setCropToPadding(false);
  }
  
  public void onDraw(Canvas canvas)
  {
    // The oval fills the whole canvas, so a non-square view gets an ellipse; drawing it before
    // super.onDraw keeps the image above it.
    canvas.drawOval(new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
    super.onDraw(canvas);
  }
  
  public void setBackgroundColor(int color)
  {
    paint.setColor(color);
    paint.setAntiAlias(true);
    invalidate();
  }
}
