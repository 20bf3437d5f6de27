package nl.talririx.fmcore.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Send button of the report screens with a countdown: a bar fills the button over the timeout and
 * the completion action runs when it is full. Setting the action starts the countdown; a stop
 * (the user takes over, or the screen goes away) empties the bar without running it.
 */
public class ProgressButton extends AppCompatButton {
    /**
     * Default countdown of 10000 ms, that is 10 s.
     */
    public long timeoutMs = 10000L;
    public Runnable onComplete;
    public ValueAnimator animator;
    public float progress;
    public final Paint progressPaint = new Paint();

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A translucent dark bar over the button's own background.
        progressPaint.setColor(0x33000000);
    }

    /**
     * All duration setters affect only the next countdown; a running one keeps its length.
     */
    public final void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public final void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public final void setProgressDuration(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** The idle countdown starts once the action is given (listenForClick). */
    public final void setupForIdleTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public final void setOnTimeout(Runnable action) {
        startProgress(action);
    }

    public final void setProgressCallback(Runnable action) {
        startProgress(action);
    }

    public final void setOnProgressListener(Runnable action) {
        startProgress(action);
    }

    public final void setOnProgressComplete(Runnable action) {
        startProgress(action);
    }

    public final void setOnProgressClickListener(Runnable action) {
        startProgress(action);
    }

    public final void listenForClick(Runnable action) {
        startProgress(action);
    }

    public final void startProgress(int timeoutMs) {
        // A running countdown keeps its old length; the new one applies from the next start.
        this.timeoutMs = timeoutMs;
        startProgress(onComplete);
    }

    /** Sets the action and starts the countdown unless one is already running. */
    public final void startProgress(Runnable action) {
        // The action is replaced even during a countdown. The one set last runs when the bar
        // fills.
        this.onComplete = action;
        if (animator == null) {
            showProgress();
        }
    }

    /** Starts the countdown again from an empty bar. */
    public final void showProgress() {
        stopProgress();
        final ValueAnimator countdown = ValueAnimator.ofFloat(0f, 1f);
        countdown.setDuration(timeoutMs);
        countdown.setInterpolator(new LinearInterpolator());
        countdown.addUpdateListener(animation -> {
            // Progress runs linearly from 0 to 1. A 200 px wide button at 0.25 shows a 50 px bar.
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        countdown.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == countdown) {
                    // The field is cleared before the action runs, so the action can start a new
                    // countdown through startProgress.
                    animator = null;
                }
                // cancel() calls onAnimationCancel before onAnimationEnd, so a stopped countdown
                // never runs the action.
                if (!cancelled && onComplete != null) {
                    onComplete.run();
                }
            }
        });
        animator = countdown;
        countdown.start();
    }

    /** Starts the countdown again from an empty bar, keeping the action. */
    public final void restartProgress() {
        showProgress();
    }

    public final void stopProgress() {
        // The field is cleared before cancel, because cancel calls the end listener straight away.
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
        // At 0 onDraw skips the bar.
        progress = 0f;
        invalidate();
    }

    public final void cancelProgress() {
        stopProgress();
    }

    public final void cancel() {
        stopProgress();
    }

    public final void clearupIdleTimeout() {
        stopProgress();
    }

    public final void resetState() {
        stopProgress();
        setEnabled(true);
    }

    public final void enable() {
        setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the bar lies over both the background and the label.
        if (progress > 0f) {
            canvas.drawRect(0f, 0f, getWidth() * progress, getHeight(), progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached button never runs its action, and its animator does not keep going.
        stopProgress();
        super.onDetachedFromWindow();
    }
}
