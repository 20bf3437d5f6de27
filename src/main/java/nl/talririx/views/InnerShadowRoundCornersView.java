/*
 * Turns the view into a frame with a rounded opening. On each draw it clips out a rounded
 * rectangle the size of the canvas and fills what is left, the four corners, with the day or night
 * background color. That color is read from HmpState when the view draws, not when it is created.
 * The inside of the rounded shape is never painted, so whatever lies beneath the view shows
 * through. While attached, the view holds a night-mode bus subscription in disposables, removed on
 * detach.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import lu.rtl.newmedia.rtltrafic.R;

import app.state.HmpState;
import app.config.contract.AppUtils.Helpers;
import event.bus.SubscriptionManager;
import app.ui.InnerShadowInvalidateSubscriber;

/** Paints the area outside the rounded corners with the day or night background color. */
public final class InnerShadowRoundCornersView extends View {

    public final SubscriptionManager disposables = new SubscriptionManager();
    public final Paint shadowPaint = new Paint();

    public InnerShadowRoundCornersView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public InnerShadowRoundCornersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Path createRoundedPath(Canvas canvas) {
        Path roundRectPath = new Path();
        // The corner radius is a fixed 32 pixels and is not scaled for density; the path follows
        // the canvas size rather than the view bounds.
        roundRectPath.addRoundRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), 32f, 32f, Path.Direction.CW);
        return roundRectPath;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        disposables.subscriptions.add(Helpers.getNightmodeBus().subscribe(new InnerShadowInvalidateSubscriber(this)));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.unsubscribeAll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // clipOutPath exists from API 26; older releases get the same clip region by clipping
            // with Region.Op.DIFFERENCE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(createRoundedPath(canvas));
            } else {
                //noinspection deprecation
                canvas.clipPath(createRoundedPath(canvas), Region.Op.DIFFERENCE);
            }
            shadowPaint.setColor(ContextCompat.getColor(getContext(), HmpState.nightModeActive ? R.color.nightmode_background_night : R.color.nightmode_background_day));
            canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), shadowPaint);
        }
    }

}
