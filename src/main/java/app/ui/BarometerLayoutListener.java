/*
 * Once the Barometer view has been laid out, reads its measured size and builds everything it
 * draws from that size: the bar rectangle, the colour gradient and a pointer bitmap scaled to fit.
 * The listener unregisters itself first, so it does this work only once. Each value is written
 * through Barometer's static accessors, and later steps read back earlier ones. For example, the
 * bar rectangle uses the stored progress and maxWidth, and the gradient ends at the stored
 * progress.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.ViewTreeObserver;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.Barometer;

public class BarometerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Barometer barometerView;

    public BarometerLayoutListener(Barometer barometer) {
        this.barometerView = barometer;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before doing any work keeps later layout passes from rebuilding
        // the paint, shader and bitmap.
        this.barometerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The stored progress takes the view's width and maxWidth takes its height, and every
        // later step reads these two back.
        Barometer.setProgress(this.barometerView, this.barometerView.getWidth());
        Barometer.setMaxWidth(this.barometerView, this.barometerView.getHeight());
        Barometer.setPaint(this.barometerView, new Paint());
        Barometer.getPaint(this.barometerView).setStyle(Paint.Style.FILL);
        Barometer.setPath(this.barometerView, new Path());
        Barometer barometer = this.barometerView;
        // The bar spans the full width and is inset top and bottom by the vertical padding. For
        // example, with height 100 and padding 10 it runs from y 10 to y 90.
        Barometer.setBarRect(barometer, new RectF(0.0f, (float) Barometer.getVerticalPadding(barometer), (float) Barometer.getProgress(this.barometerView), (float) (Barometer.getMaxWidth(this.barometerView) - Barometer.getVerticalPadding(this.barometerView))));
        Barometer barometer2 = this.barometerView;
        // The gradient runs horizontally from x 0 to the full width, with four colours at
        // fractions 0, 0.25, 0.5 and 1. CLAMP holds the end colours outside that range.
        Barometer.setShader(barometer2, new LinearGradient(0.0f, 0.0f, (float) Barometer.getProgress(barometer2), 0.0f, new int[]{Color.parseColor("#4bd048"), Color.parseColor("#a8d048"), Color.parseColor("#ffaa2b"), Color.parseColor("#fa3b3b")}, new float[]{0.0f, 0.25f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        Barometer.recalculateBounds(this.barometerView);
        Barometer barometer3 = this.barometerView;
        Resources resources = barometer3.getResources();
        Barometer barometer4 = this.barometerView;
        Bitmap barometerBitmap = BitmapFactory.decodeResource(resources, R.drawable.barometer_pointer);
        // The pointer target is a square whose side is maxWidth (the height) minus the indicator
        // offset. For example, height 100 and offset 20 give an 80 by 80 box.
        int indicatorHeight = Barometer.getMaxWidth(barometer4) - Barometer.getIndicatorOffset(barometer4);
        int indicatorWidth = Barometer.getMaxWidth(barometer4) - Barometer.getIndicatorOffset(barometer4);
        Matrix matrix = new Matrix();
        // CENTER keeps the bitmap's aspect ratio and centres it inside the square, so a non-square
        // pointer image is not stretched.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) barometerBitmap.getWidth(), (float) barometerBitmap.getHeight()), new RectF(0.0f, 0.0f, (float) indicatorWidth, (float) indicatorHeight), Matrix.ScaleToFit.CENTER);
        Barometer.setBitmap(barometer3, Bitmap.createBitmap(barometerBitmap, 0, 0, barometerBitmap.getWidth(), barometerBitmap.getHeight(), matrix, true));
        // setScale runs last, after the paint, rect, shader and bitmap have all been set.
        this.barometerView.setScale(50);
    }
}
