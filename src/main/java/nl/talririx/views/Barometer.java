/*
 * Horizontal gauge view: a rounded bar filled with a shader, a half-transparent dark overlay up to
 * the current progress, and a bitmap marker centred on the progress point. Nothing is drawn until
 * both progress and maxWidth differ from -1. The static setters supply the paint, path, bar
 * rectangle, shader and bitmap, which onDraw uses without null checks, so they must be in place
 * before a draw passes those checks. fillRect is rebuilt by updateBounds, which setScale runs but
 * the progress setter does not.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.navigation.checker.DimensionUtils;
import app.ui.BarometerLayoutListener;

public class Barometer
        extends View {

  /**
   * -1 means not yet set, and onDraw draws nothing while it holds.
   */
  public int progress = -1;

  /**
   * -1 also blocks drawing; updateBounds takes the overlay's bottom edge as this value minus
   * verticalPadding.
   */
  public int maxWidth = -1;

  public Paint paint;

  /**
   * These dp values are converted to pixels once, when the view is constructed.
   */
  public int verticalPadding = DimensionUtils.dpToPx(15);

  public int indicatorOffset = DimensionUtils.dpToPx(14);

  public int bitmapOffsetY = DimensionUtils.dpToPx(9);

  public Barometer(Context context) {
    super(context);
    getViewTreeObserver().addOnGlobalLayoutListener(new BarometerLayoutListener(this));
  }

  public Barometer(Context context, AttributeSet attrs) {
    super(context, attrs);
    getViewTreeObserver().addOnGlobalLayoutListener(new BarometerLayoutListener(this));
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (progress == -1) return;
    if (maxWidth == -1) return;

    canvas.save();

    int sdkInt = Build.VERSION.SDK_INT;
    path.reset();

    // The bar is inset by verticalPadding at top and bottom, and a 100 px corner radius rounds its
    // ends; clipping to it gives both rectangles below the same rounded shape.
    path.addRoundRect(0, verticalPadding, canvas.getWidth(), canvas.getHeight()-verticalPadding, 100, 100, Path.Direction.CW);

    canvas.clipPath(path);

    paint.setColor(Color.BLACK);
    paint.setShader(shader);
    canvas.drawRect(barRect, paint);
    // The shader is cleared so the overlay below is drawn in a flat color.
    paint.setShader(null);

    // Alpha 128 of 255 gives a half-transparent black over the bar up to the progress point.
    paint.setColor(Color.argb(128, 0, 0, 0));
    canvas.drawRect(fillRect, paint);

    // Restoring before the bitmap is drawn removes the clip, so the marker can extend past the
    // rounded bar.
    canvas.restore();

    paint.setColor(Color.BLACK);
    // The marker is shifted left by half its width to centre it on progress*scale: progress 50,
    // scale 2.0 and a 40 px bitmap put its left edge at 100 - 20 = 80.
    canvas.drawBitmap(bitmap, (float) (progress * scale) - bitmap.getWidth() / 2, bitmapOffsetY, paint);
  }

  public RectF fillRect;

  public RectF barRect;

  /**
   * Pixels per progress unit, stored as the int passed to setScale divided by 100.
   */
  public float scale;

  public Shader shader;

  public Path path;

  public Bitmap bitmap;

  public final void updateBounds() {
    // The overlay runs from x 0 to progress*scale and is replaced rather than changed in place, so
    // it must be rebuilt after progress or scale changes.
    fillRect = new RectF(0, verticalPadding, progress * scale, maxWidth - verticalPadding);
  }

  public void setScale(int scale) {
    // setScale(250) stores 2.5, so progress 40 reaches x = 100.
    this.scale = scale / 100f;
    updateBounds();
  }

  /**
   * Returns the assigned value so it can be used inside an expression; it does not refresh
   * fillRect.
   */
  public static int setProgress(Barometer receiver, int progress) {
    return receiver.progress = progress;
  }

  public static int getProgress(Barometer receiver) {
    return receiver.progress;
  }

  public static int setMaxWidth(Barometer receiver, int maxWidth) {
    return receiver.maxWidth = maxWidth;
  }

  public static int getMaxWidth(Barometer receiver) {
    return receiver.maxWidth;
  }

  public static Paint setPaint(Barometer receiver, Paint paint) {
    return receiver.paint = paint;
  }

  public static Paint getPaint(Barometer receiver) {
    return receiver.paint;
  }

  public static int getVerticalPadding(Barometer receiver) {
    return receiver.verticalPadding;
  }

  public static Path setPath(Barometer receiver, Path path) {
    return receiver.path = path;
  }

  public static RectF setBarRect(Barometer receiver, RectF barRect) {
    return receiver.barRect = barRect;
  }

  public static Shader setShader(Barometer receiver, Shader shader) {
    return receiver.shader = shader;
  }

  public static void recalculateBounds(Barometer receiver) {
    receiver.updateBounds();
  }

  public static int getIndicatorOffset(Barometer receiver) {
    return receiver.indicatorOffset;
  }

  public static Bitmap setBitmap(Barometer receiver, Bitmap bitmap) {
    return receiver.bitmap = bitmap;
  }
}
