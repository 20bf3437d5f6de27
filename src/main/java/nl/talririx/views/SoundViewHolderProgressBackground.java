/*
 * A row background that sweeps a filled rectangle from left to right beneath its children over a
 * given duration. beginProgress sets the length and starts a TimeAnimator. On each tick,
 * onTimeUpdate turns the elapsed time into a width and invalidates, and onDraw paints that width
 * while the animator runs. The animating flag is static, so isAnimating reads the same value on
 * every instance.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.nineoldandroids.animation.TimeAnimator;

import lu.rtl.newmedia.rtltrafic.R;

import app.state.HmpState;
import app.navigation.checker.DimensionUtils;

public class SoundViewHolderProgressBackground extends RelativeLayout implements TimeAnimator.TimeListener {

    public TimeAnimator animator;
    public static boolean animating = false;

    public Paint backgroundPaint;

    public float progress;
    public int maxProgress;

    public SoundViewHolderProgressBackground(Context context) {
        super(context);
        initView();
    }

    public SoundViewHolderProgressBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {

        this.backgroundPaint = new Paint();
        this.progress = 0;
        this.maxProgress = 0;

        // setWillNotDraw(false) is needed because a layout with no background skips onDraw
        // otherwise, and the fill would never appear.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        animator = new TimeAnimator();
        animator.setTimeListener(this);

        // The fill color is chosen once from the night-mode state at construction, and nothing
        // here changes it afterwards.
        if (!HmpState.nightModeActive) {
            backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_background));
        } else {
            backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.nightmodeBlack));
        }
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void beginProgress(int duration) {
        // The limit is the duration plus 100, in the same units as the animator's elapsed time.
        // For example, beginProgress(2000) sets 2100, so the fill completes 100 units after the
        // requested duration.
        this.maxProgress = duration + 100;

        animator.start();
        animating = true;
    }

    public void stopAnimation() {
        // Only a running animation clears the shared flag; stopping an idle row leaves it.
        if (animator.isRunning()) {
            animating = false;
        }
        animator.end();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Fill is drawn only while the animator is running, and before the children so it sits under
        // them.
        if (animator.isRunning()) {
            canvas.drawRect(0, 0, progress, canvas.getHeight(), backgroundPaint);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onTimeUpdate(TimeAnimator elapsedAnimation, long duration, long totalDuration) {
        // The elapsed time is divided by maxProgress to give a fraction, which is scaled by the
        // measured width plus 5 dp, so the fill can run slightly past the right edge. For example,
        // with max 2100, 1050 elapsed and a width of 400 px plus 5 dp, the fill reaches half of
        // that sum.
        float progress = (float) ((duration * 1.0f / maxProgress) * 1.0f);
        this.progress = (getMeasuredWidth() + DimensionUtils.dpToPx(5)) * progress;

        invalidate();

        // At a fraction of 1 or more it calls animator.end(), as stopAnimation does, and clears the
        // shared flag.
        if (progress >= 1.0f) {
            animator.end();
            animating = false;
        }
    }
}
