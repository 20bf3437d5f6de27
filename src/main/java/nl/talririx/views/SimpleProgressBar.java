/*
 * A flat bar drawn as three rounded rectangles from the left edge: the full-width track, then a
 * secondary fill, then the main progress fill on top. Colors start from the field defaults, can be
 * overridden by XML attributes, and are copied into paints by initPaints. setProgress stores the
 * values and invalidates, and onDraw scales each fill by its ratio to maxProgress. While attached,
 * the night-mode bus swaps the track paint between the normal and active track colors.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;

/**
 * UI component displaying a simple progress bar with a background and a fill.
 */
public class SimpleProgressBar extends View {

    public SubscriptionManager subscriptions = new SubscriptionManager();

    public Paint trackPaint = new Paint(), progressPaint = new Paint(), secondaryPaint = new Paint();

    /**
     * All three start at 0 until setProgress runs. maxProgress is the divisor for both fill widths
     * in onDraw.
     */
    public float maxProgress = 0, secondaryProgress = 0, progress = 0;

    /**
     * These initializers can call getContext() because Java runs field initializers right after
     * the super(context) call, before the rest of each constructor body.
     */
    public int trackColor = Color.parseColor("#d8dee3"),
            trackActiveColor = ContextCompat.getColor(getContext(), R.color.nightmodeWhite),
            progressColor = Color.parseColor("#a0d85c"),
            secondaryColor = ContextCompat.getColor(getContext(), R.color.primaryColorFix);

    public SimpleProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 gives the track color, 1 the active track color, 3 the progress color and 2 the
        // secondary color, and any absent attribute keeps the field default. Recycling sits in
        // finally so the array is released even if initPaints throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.SIMPLE_PROGRESS_BAR, 0, 0);

        try {
            trackColor = a.getColor(0, trackColor);
            trackActiveColor = a.getColor(1, trackActiveColor);
            progressColor = a.getColor(3, progressColor);
            secondaryColor = a.getColor(2, secondaryColor);

            initPaints();
        } finally {
            a.recycle();
        }
    }

    public final void initPaints() {
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setStyle(Paint.Style.FILL);

        // In the layout editor this previews a half-filled bar, with the progress fill reaching
        // the middle of the width.
        if (isInEditMode()) {
            setProgress(50, 100);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(!isInEditMode()) {
            // A true value paints the track with the active color, and false restores the normal
            // track color. Invalidating then redraws with the new paint.
            subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(enabled -> {
                if (enabled) {
                    trackPaint.setColor(trackActiveColor);
                } else {
                    trackPaint.setColor(trackColor);
                }
                invalidate();
            }));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int sdkInt = Build.VERSION.SDK_INT;
        // Drawing order sets the layering, so progress paints over secondary and both paint over
        // the track. For example, with progress 30, secondary 60, max 100 and a width of 200, the
        // secondary fill ends at x=120 and the progress fill at x=60, both with corner radius 8.
        canvas.drawRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), 8, 8, trackPaint);
        canvas.drawRoundRect(0, 0, (secondaryProgress / maxProgress) * canvas.getWidth(), canvas.getHeight(), 8, 8, secondaryPaint);
        canvas.drawRoundRect(0, 0, (progress / maxProgress) * canvas.getWidth(), canvas.getHeight(), 8, 8, progressPaint);
    }

    public void setProgress(float progress, float maxProgress) {
        setProgress(progress, maxProgress, 0);
    }

    public void setProgress(float progress, float maxProgress, float secondaryProgress) {
        // Progress is capped at maxProgress, so (150, 100) stores 100, but secondaryProgress is
        // stored as given. The two-argument overload passes a secondary value of 0.
        this.progress = progress < maxProgress ? progress : maxProgress;
        this.maxProgress = maxProgress;
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }
}
