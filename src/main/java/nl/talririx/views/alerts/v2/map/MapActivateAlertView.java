/*
 * Draws a report icon over a rounded rectangle in the report's colour. A translucent dark shade
 * covers the part of the rectangle from a fraction of the height down to the bottom. setReport
 * picks the colour, padding, icon and click listener, and while a report is set it keeps a
 * one-second java.util.Timer running an AlertRefreshTask for that report. The timer is stopped on
 * detach or when the report is cleared, and restarted on reattach if a report is still set.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.Timer;

import lu.rtl.newmedia.rtltrafic.R;

import app.report.util.ReportExtensionsKt;
import app.config.contract.AppUtils;
import app.alert.ui.AlertRefreshTask;
import app.alert.ui.MapAlertClickListener;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

public final class MapActivateAlertView extends ImageView {
    /**
     * The share of the height at which the shade begins. With height 100 and fraction 0.25, the
     * shade covers y 25 to 100. At 0 it covers the whole view, and at 1 it covers nothing.
     */
    public float fraction;
    public int mode;
    public int progress;
    /**
     * Its colour is replaced in setReport, so red is only the value before any report is set.
     */
    public final Paint redPaint;
    public BaseReport report;
    public Timer refreshTimer;
    /**
     * Black at alpha 75 of 255, drawn over the background to darken the lower part.
     */
    public final Paint shadePaint;

    public MapActivateAlertView(Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint.setAntiAlias(true);
        this.redPaint = paint;
        Paint paint2 = new Paint();
        paint2.setAlpha(75);
        paint2.setColor(Color.argb(75, 0, 0, 0));
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint2.setAntiAlias(true);
        this.shadePaint = paint2;
        // Starts at 1 and is set back to 1 when the report is cleared.
        this.mode = 1;
        // 8 dp on each side. setReport raises this to 12 dp for lane-closed reports.
        setPadding(AppUtils.Helpers.dpToPx(getContext(), 8), AppUtils.Helpers.dpToPx(getContext(), 8), AppUtils.Helpers.dpToPx(getContext(), 8), AppUtils.Helpers.dpToPx(getContext(), 8));
    }

    /**
     * Nulling the field after cancel is what allows startTimer to create a new timer later.
     */
    public final void stopTimer() {
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.refreshTimer = null;
    }

    /** Starts refreshing the report, unless a timer already runs. */
    private void startTimer(BaseReport baseReport) {
        // The null check keeps a second timer from starting. The task runs at once (delay 0) and
        // then every 1000 ms on the timer's background thread.
        if (this.refreshTimer == null) {
            Timer timer = new Timer();
            timer.scheduleAtFixedRate(new AlertRefreshTask(this, baseReport), 0, 1000);
            this.refreshTimer = timer;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes refreshing after a reattach, because detach stopped the timer.
        if (this.report != null) {
            startTimer(this.report);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer first so the task no longer runs against a view leaving the window.
        stopTimer();
        super.onDetachedFromWindow();
    }

    public final BaseReport getReport() {
        return this.report;
    }

    /**
     * Same setup as the one-argument constructor; keep both in step.
     */
    public MapActivateAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint.setAntiAlias(true);
        this.redPaint = paint;
        Paint paint2 = new Paint();
        paint2.setAlpha(75);
        paint2.setColor(Color.argb(75, 0, 0, 0));
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint2.setAntiAlias(true);
        this.shadePaint = paint2;
        this.mode = 1;
        setPadding(AppUtils.Helpers.dpToPx(getContext(), 8), AppUtils.Helpers.dpToPx(getContext(), 8), AppUtils.Helpers.dpToPx(getContext(), 8), AppUtils.Helpers.dpToPx(getContext(), 8));
    }

    /**
     * The colour comes from nightmodeWhite for a CITS bridge closure and from the report's own
     * colour resource otherwise. A null report resets progress and mode, stops the timer and
     * redraws; a non-null one starts the timer if none is running.
     */
    public final void setReport(BaseReport baseReport) {
        this.report = baseReport;
        if (this.report != null) {
            BaseReport baseReport2 = this.report;
            if (baseReport2 != null) {
                if (ReportExtensionsKt.isCitsBridgeClosed(baseReport2)) {
                    this.redPaint.setColor(ContextCompat.getColor(getContext(), R.color.nightmodeWhite));
                } else {
                    this.redPaint.setColor(ContextCompat.getColor(getContext(), baseReport2.getColorRes()));
                }
                if (baseReport2 instanceof CitsLaneClosed) {
                    setPadding(AppUtils.Helpers.dpToPx(getContext(), 12), AppUtils.Helpers.dpToPx(getContext(), 12), AppUtils.Helpers.dpToPx(getContext(), 12), AppUtils.Helpers.dpToPx(getContext(), 12));
                }
                setImageResource(baseReport2.getIconRes());
            }
        }
        // The click listener is set on every call, even when the report is null.
        setOnClickListener(new MapAlertClickListener(this));
        BaseReport baseReport3 = this.report;
        if (baseReport3 == null) {
            this.progress = 0;
            this.mode = 1;
            stopTimer();
            invalidate();
        } else {
            startTimer(baseReport3);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // The full-size background, with 16 px corner radii, painted in the report colour.
            canvas.drawRoundRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), 16.0f, 16.0f, this.redPaint);
        }
        if (canvas != null) {
            // Shade the part below the current fraction of the height
            float height = canvas.getHeight();
            // Drawn after the background so the shade darkens it.
            canvas.drawRoundRect(0.0f, this.fraction * height, canvas.getWidth(), canvas.getHeight(), 16.0f, 16.0f, this.shadePaint);
        }
        // The superclass draws the icon last, so it appears above both rectangles.
        super.onDraw(canvas);
    }
}
