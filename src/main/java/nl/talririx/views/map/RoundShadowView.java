/*
 * Text view base that paints a soft oval shadow under round subclasses. A radial gradient runs
 * from translucent black to transparent. onMeasure sizes the gradient to the measured view plus
 * shadow size and offsets, but the shadow appears only when a subclass calls drawShadow at the
 * start of onDraw. Both constructors call initPaints through setupShadow, so subclasses create
 * their paints before their own constructors run.
 */
package nl.talririx.views.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.Styleables;

public class RoundShadowView extends AppCompatTextView {

    public final GradientDrawable shadowDrawable;
    public float shadowOffsetY;
    public float shadowOffsetX;
    public float shadowSize;
    /**
     * Reused on every drawShadow call and overwritten each time.
     */
    public Rect clipBounds;

    /**
     * Without attributes, the shadow size and offsets stay 0.
     */
    public RoundShadowView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        this.clipBounds = new Rect();
        this.shadowOffsetY = 0.0f;
        this.shadowOffsetX = 0.0f;
        this.shadowSize = 0.0f;
        this.shadowDrawable = new GradientDrawable();
        setupShadow();
    }

    /**
     * Widens the current clip, draws the shadow, then restores. With a clip of 0,0,100,100, a
     * measured size of 100, shadowSize 8 and offsets of 2, the clip becomes -10,-10,210,210.
     */
    public void drawShadow(Canvas canvas) {
        // save and restore keep the widened clip from affecting whatever onDraw draws next.
        canvas.save();
        canvas.getClipBounds(this.clipBounds);
        Rect rect = this.clipBounds;
        rect.left = (int) (((float) rect.left) - this.shadowSize - this.shadowOffsetX);
        rect.top = (int) (((float) rect.top) - this.shadowSize - this.shadowOffsetY);
        rect.right = (int) (((float) rect.right) + ((float) getMeasuredWidth()) + this.shadowSize + this.shadowOffsetX);
        Rect rect2 = this.clipBounds;
        rect2.bottom = (int) (((float) rect2.bottom) + ((float) getMeasuredHeight()) + this.shadowSize + this.shadowOffsetY);
        // REPLACE discards any clip set by the parent, so the shadow is not cut at the view edge.
        // From P on REPLACE is not accepted, so there the clip is only intersected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipRect(this.clipBounds);
        } else {
            canvas.clipRect(this.clipBounds, Region.Op.REPLACE);
        }
        this.shadowDrawable.draw(canvas);
        canvas.restore();
    }

    public void setupShadow() {
        this.shadowDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        this.shadowDrawable.setShape(GradientDrawable.OVAL);
        this.shadowDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        this.shadowDrawable.setColors(new int[]{Color.parseColor("#90000000"), 0});
        // Runs during base construction, before subclass field initializers and constructor
        // bodies, so a subclass initPaints must not rely on its own initialized fields.
        initPaints();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bounds are the measured box grown by shadowSize and shifted by the offsets. For a
        // 60x60 view with a size of 8 and offsets of 2 and 4, they are -6,-4,70,72, and the radius
        // is (int)(60 * 0.55) = 33.
        int left = (int) ((-this.shadowSize) + this.shadowOffsetX);
        int top = (int) ((-this.shadowSize) + this.shadowOffsetY);
        int right = (int) (((float) getMeasuredWidth()) + this.shadowSize + this.shadowOffsetX);
        int bottom = (int) (((float) getMeasuredHeight()) + this.shadowSize + this.shadowOffsetY);
        this.shadowDrawable.setGradientRadius((int) (getMeasuredHeight() * 0.55));
        this.shadowDrawable.setBounds(left, top, right, bottom);
        // Redraws so the shadow uses the new bounds.
        invalidate();
    }

    /**
     * setupShadow runs before the attributes are read. That is harmless, since the shadow values
     * are only used later in onMeasure and drawShadow.
     */
    public RoundShadowView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.clipBounds = new Rect();
        this.shadowOffsetY = 0.0f;
        this.shadowOffsetX = 0.0f;
        this.shadowSize = 0.0f;
        this.shadowDrawable = new GradientDrawable();
        setupShadow();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.RoundShadowView, 0, 0);
        try {
            // Indices 2, 0 and 1 of Styleables.RoundShadowView give the size and the X and Y
            // offsets in pixels, each defaulting to 0.
            shadowSize = a.getDimension(2, 0.0f);
            shadowOffsetX = a.getDimension(0, 0.0f);
            shadowOffsetY = a.getDimension(1, 0.0f);
        } finally {
            a.recycle();
        }
    }

    // Hook for subclasses to create their paints; called from the constructors
    public void initPaints() {
    }
}
