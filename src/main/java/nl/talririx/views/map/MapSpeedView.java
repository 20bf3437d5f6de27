/*
 * Draws a round speed badge: the base shadow, a white disc, and a red ring whose width comes from
 * the view's attributes, with the TextView text on top. A view built without attributes keeps a
 * ring width of 0 and draws no ring.
 */
package nl.talririx.views.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.core.Styleables;

public class MapSpeedView extends RoundShadowView {

    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * The initializer runs after the base constructor, so this starts at 0 until the two-argument
     * constructor reads the attribute.
     */
    public float strokeWidth = 0.0f;

    public MapSpeedView(Context context) {
        super(context);
    }

    @Override
    public void initPaints() {
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();

        this.fillPaint.setColor(Color.WHITE);

        this.strokePaint.setColor(Color.parseColor("#ff5151"));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.drawShadow(canvas);

        //Draw center circle
        float x = 0 + strokeWidth / 2.0f;
        float y = 0 + strokeWidth / 2.0f;
        canvas.drawOval(x, y, getMeasuredWidth() - strokeWidth / 2.0f, getMeasuredHeight() - strokeWidth / 2.0f, fillPaint);

        //Draw stroke
        if(strokeWidth > 0){
            canvas.drawOval(x, y, getMeasuredWidth() - strokeWidth / 2.0f, getMeasuredHeight() - strokeWidth / 2.0f, strokePaint);
        }

        super.onDraw(canvas);
    }

    public MapSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.MapSpeedView, 0, 0);
        try {
            // Attribute index 0 of Styleables.MapSpeedView, in pixels, defaulting to 0.
            // strokePaint already exists because the base constructor called initPaints.
            strokeWidth = a.getDimension(0, 0.0f);
            strokePaint.setStrokeWidth(strokeWidth);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            a.recycle();
        }
    }
}
