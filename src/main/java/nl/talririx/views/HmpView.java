/*
 * A text view that paints a rounded rectangle in the hmp_background color behind its text and
 * always draws that text white. Both constructors create the paint first and then call setup,
 * which converts a 4 dp radius into pixels for the screen density and sets the paint color. While
 * the view is attached outside the layout editor, each event on the night-mode bus triggers a
 * redraw. That subscription is held in disposables and dropped on detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import event.bus.SubscriptionManager;

/**
 * Text view drawn on a rounded background.
 */
public class HmpView extends AppCompatTextView {

    /**
     * Holds the night-mode subscription from attach until onDetachedFromWindow clears it.
     */
    public final SubscriptionManager disposables = new SubscriptionManager();

    public float cornerRadius;
    public Paint backgroundPaint;

    public HmpView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        cornerRadius = 0;
        backgroundPaint = new Paint();

        setup();
    }

    @SuppressWarnings("unused")
    public HmpView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        cornerRadius = 0;
        backgroundPaint = new Paint();

        setup();
    }

    public final void setup() {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        backgroundPaint.setColor(getResources().getColor(R.color.hmp_background));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isInEditMode is true when a layout editor renders the view; it then draws without
        // subscribing to the bus.
        if(!isInEditMode()) {
            disposables.subscriptions.add(Helpers.getNightmodeBus().subscribe(aVoid -> invalidate()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.unsubscribeAll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        setTextColor(Color.WHITE);
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The background goes down before super.onDraw so the text lands on top; the rectangle
        // spans the measured width and height.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);
        super.onDraw(canvas);
    }
}
