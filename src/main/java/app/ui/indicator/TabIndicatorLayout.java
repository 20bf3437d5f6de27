/*
 * Draws a strip along the bottom of a row of child tab views: a coloured bar under the selected
 * tab and a thin full-width underline. Callers set selectedIndex and positionOffset, the fraction
 * of the way toward the next tab. The view then redraws. While that fraction is above zero, the
 * bar's edges and colour blend between the selected tab and the next one. Colours come from
 * colorProvider, or from a default scheme holding only the constructor's indicator colour. The
 * constructor converts dp sizes to pixels with the screen density.
 */
package app.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import nl.talririx.views.party3rd.SlidingTabLayout;

public class TabIndicatorLayout extends LinearLayout {
  public final float scrollFactor;
  public final Paint indicatorPaint;
  public final Paint dividerPaint;
  public final int indicatorHeight;
  public final int underlineHeight;
  public final Paint underlinePaint;
  public final int selectedColor;
  public final ColorScheme defaultColors;

  public SlidingTabLayout.TabListener colorProvider;
  public int selectedIndex;
  public float positionOffset;

  public TabIndicatorLayout(Context context, int indicatorHeight, int indicatorColor) {
    super(context, null);
    // A LinearLayout skips onDraw by default, so without this call neither the bar nor the
    // underline would appear.
    setWillNotDraw(false);

    float density = getResources().getDisplayMetrics().density;
    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);

    final int foreground = outValue.data;
    selectedColor = withAlpha(foreground, (byte) 38);

    defaultColors = new ColorScheme();
    defaultColors.colors = new int[]{indicatorColor};
    defaultColors.setColors(withAlpha(foreground, (byte) 32));

    this.underlineHeight = (int) (2.0F * density);
    underlinePaint = new Paint();
    underlinePaint.setColor(selectedColor);
    // The height argument is in dp; for example, 3 dp at density 2 gives a 6 px bar.
    this.indicatorHeight = (int) (indicatorHeight * density);
    indicatorPaint = new Paint();

    scrollFactor = 0.5F;

    dividerPaint = new Paint();
    dividerPaint.setStrokeWidth((int) (1.0F * density));
  }

  public static int withAlpha(int color, byte alpha) {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  @Override
  public void onDraw(Canvas canvas) {
    int height = getHeight();
    int tabCount = getChildCount();

    float thickness = Math.min(Math.max(0.0F, scrollFactor), 1.0F);
    int bottom = height;
    int top = height - indicatorHeight;

    SlidingTabLayout.TabListener colors = colorProvider;
    if(colors == null){
      colors = defaultColors;
    }

    int c;
    int r;
    if (tabCount > 0) {
      // selectedIndex must name an existing child whenever there are children, or getChildAt
      // returns no view here.
      View selectedTab = getChildAt(selectedIndex);
      int left = c = selectedTab.getLeft();
      int right = r = selectedTab.getRight();
      // The cast means any provider used here must be a ColorScheme.
      ColorScheme scheme = (ColorScheme) colors;
      // The modulo cycles the colour list across tabs; the default scheme has one colour, so every
      // tab uses the indicator colour.
      int color = scheme.colors[selectedIndex % scheme.colors.length];
      // The last tab has no neighbour, so its offset is ignored and the bar stays put.
      if (positionOffset > 0.0F && selectedIndex < getChildCount() - 1) {
        int nextColor = scheme.colors[(selectedIndex + 1) % scheme.colors.length];
        if (color != nextColor) {
          float t = positionOffset;
          float t2 = 1.0F - t;

          // Linear blend per channel; red 200 moving to 100 at offset 0.25 gives 200*0.75 +
          // 100*0.25 = 175. Color.rgb makes the result fully opaque.
          int red = (int) (Color.red(color) * t2 + Color.red(nextColor) * t);
          int green = (int) (Color.green(color) * t2 + Color.green(nextColor) * t);
          int blue = (int) (Color.blue(color) * t2 + Color.blue(nextColor) * t);
          color = Color.rgb(red, green, blue);
        }

        View nextTab = getChildAt(selectedIndex + 1);
        // Edges slide the same way; a left edge of 100 with the next tab's at 200 and offset 0.25
        // gives 125.
        c = (int) (positionOffset * nextTab.getLeft() +  (1.0F - positionOffset) * left);
        r = (int) (positionOffset * nextTab.getRight() + (1.0F - positionOffset) * right);
      }

      indicatorPaint.setColor(color);
      canvas.drawRect(c, top, r, bottom, indicatorPaint);
    }

    // Drawn after the bar, so the 2 dp underline covers the bar's bottom rows.
    canvas.drawRect(0.0F, height - underlineHeight, getWidth(), bottom, underlinePaint);
  }

  private static class ColorScheme implements SlidingTabLayout.TabListener {
    public int[] colors;

    public void setColors(int... colors) {
      // Intentionally does nothing.
    }
  }
}
