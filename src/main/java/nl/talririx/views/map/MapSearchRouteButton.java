/*
 * Draws a round search button: the base shadow, a blue disc filling the view, and a search bitmap
 * centred in it, with the TextView's own content on top. A touch-down dims the bitmap and a
 * touch-up or cancel restores it.
 */
package nl.talririx.views.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lu.rtl.newmedia.rtltrafic.R;

public class MapSearchRouteButton extends RoundShadowView {

    /**
     * initPaints runs inside the base constructor, before this class's field initializers. These
     * fields have no initializers, so their values survive; adding "= null" would wipe them.
     * iconLeft and iconTop are reset to 0 but recomputed in onMeasure.
     */
    public Paint bitmapPaint;
    public Paint circlePaint;
    public Bitmap icon;
    public float iconLeft = 0.0f;
    public float iconTop = 0.0f;

    public MapSearchRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initPaints() {
        this.bitmapPaint = new Paint();

        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(Color.parseColor("#007fe8"));

        this.icon = BitmapFactory.decodeResource(getResources(), R.drawable.fab_search);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.drawShadow(canvas);

        //Draw center circle
        float x = 0;
        float y = 0;
        // With x and y at 0, the disc spans the full measured bounds.
        canvas.drawOval(x, y, getMeasuredWidth() - x, getMeasuredHeight() - y, circlePaint);

        //Draw search icon
        canvas.drawBitmap(icon, iconLeft, iconTop, bitmapPaint);

        // Called last, so the text is drawn over the disc and icon.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The subtraction and halving are int math, so the result truncates: a width of 56 and an
        // icon of 25 give 31 / 2 = 15. An icon wider than the view gives a negative offset.
        this.iconLeft = (getMeasuredWidth() - icon.getWidth()) / 2;
        this.iconTop = (getMeasuredHeight() - icon.getHeight()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Alpha 85 of 255 dims the icon while pressed. Other actions, such as moves, leave the
        // alpha unchanged.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            this.bitmapPaint.setAlpha(85);
            invalidate();

        } else if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction())
        {
            this.bitmapPaint.setAlpha(255);
            invalidate();
        }

        // Returning super's result keeps the normal click handling.
        return super.onTouchEvent(event);
    }
}
