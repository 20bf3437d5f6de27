/*
 * Places a pulsing target on a compass-like view by rotating and resizing a square holder centred
 * in the view. The target sits at the top centre of the holder, so the rotation sets its bearing
 * and half the holder's side sets its distance from the centre. setPelranorNotification stores the
 * heading and notification, computes angle and size, and either jumps there or animates both
 * together. onSizeChanged re-squares the holder and replays the last notification without
 * animation. mShouldAnimateNext is false until the first placement after a size change.
 */
package nl.selvoto.pelranor.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import nl.selvoto.pelranor.R;
import nl.selvoto.pelranor.model.PelranorNotification;

public class PelranorNotificationView extends FrameLayout {
    public PelranorTargetView mTarget;
    public FrameLayout mTargetHolder;

    public float mHeading;
    public PelranorNotification mPelranorNotification;

    /**
     * Comes from the min_distance_from_center attribute or the default dimension; it stays 0 when
     * the one-argument constructor is used.
     */
    public float mMinDistanceFromCenter;

    public boolean mShouldAnimateNext;

    private ObjectAnimator mTargetAnimator;

    public PelranorNotificationView(Context context) {
        super(context);
        setupView();
    }

    public PelranorNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mMinDistanceFromCenter = getMinDistanceFromCenter(attrs);

        setupView();
    }

    public PelranorNotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mMinDistanceFromCenter = getMinDistanceFromCenter(attrs);

        setupView();
    }

    /**
     * Returns the attribute in pixels, and the TypedArray is recycled in finally even when the
     * lookup throws.
     */
    public float getMinDistanceFromCenter(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PelranorNotificationView);

        try {
            return typedArray.getDimension(R.styleable.PelranorNotificationView_min_distance_from_center,
                    getResources().getDimensionPixelSize(R.dimen.default_min_distance_from_center));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The holder starts as MATCH_PARENT, and onSizeChanged turns it into a square once the view's
     * size is known.
     */
    private void setupView() {
        mTargetHolder = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mTargetHolder.setLayoutParams(layoutParams);

        mTarget = new PelranorTargetView(getContext());
        FrameLayout.LayoutParams targetLayoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.pelranor_target_max_width),
                getResources().getDimensionPixelSize(R.dimen.pelranor_target_max_width));
        targetLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mTarget.setLayoutParams(targetLayoutParams);

        mTargetHolder.addView(mTarget);

        addView(mTargetHolder);
    }

    /**
     * Calculate the angle of the target, based on the heading of the user and the target.
     */
    private float calculateTargetAngleFromUser(float userBearing, float targetBearing) {
        // Example: user 350, target 10 gives -340, and adding 360 gives 20; for inputs in [0, 360)
        // the result is also in [0, 360).
        float heading = targetBearing - userBearing;

        if (heading < 0) {
            heading = heading + 360;
        }

        return heading;
    }

    /**
     * Calculate how far away the target is from the center of the view.
     */
    private int calculateTargetDistance(PelranorNotification pelranorNotification) {
        int newDistance;

        // The holder side runs linearly from outerBound at distance 0 to the view's shorter side
        // at the maximum distance. Example: min 40 plus target height 60 gives 100, and a 400x600
        // view gives 400; distance 250 of 1000 gives 0.25, so 300 * 0.25 + 100 = 175. Distances
        // beyond the maximum give a holder larger than the view.
        float outerBound = mMinDistanceFromCenter + mTarget.getMeasuredHeight();
        float innerBound;
        if (getMeasuredWidth() > getMeasuredHeight()) {
            innerBound = getMeasuredHeight();
        } else {
            innerBound = getMeasuredWidth();
        }

        float scale = (float) (pelranorNotification.getDistance() / pelranorNotification.getMaxDistance());
        Log.e("targetDistance", String.valueOf(pelranorNotification.getDistance() / pelranorNotification.getMaxDistance()));
        newDistance = (int) ((innerBound - outerBound) * scale + outerBound);

        return newDistance;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTargetHolder.getLayoutParams();

        // Makes the holder square, with its side equal to the view's shorter side.
        if (w > h) {
            layoutParams.height = h;
            layoutParams.width = h;
        } else {
            layoutParams.height = w;
            layoutParams.width = w;
        }

        mTargetHolder.setLayoutParams(layoutParams);
        // Cleared so the replay below snaps into place instead of animating from the old size.
        mShouldAnimateNext = false;

        // Re display the notification now that the size is known
        if(mHeading != 0 && mPelranorNotification != null) {
            setPelranorNotification(mHeading, mPelranorNotification);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Sets the notification to display to the user. Call this when the user heading or the notification
     * has changed
     */
    public void setPelranorNotification(float userHeading, PelranorNotification pelranorNotification) {
        // The notification must be non-null, because its heading and distance are read straight
        // away.
        mHeading = userHeading;
        mPelranorNotification = pelranorNotification;

        float targetAngle = calculateTargetAngleFromUser(userHeading, pelranorNotification.getHeading());
        final int targetDistance = calculateTargetDistance(pelranorNotification);

        // Cancelling leaves the holder wherever the old animation stopped, and the new animation
        // starts from there.
        if (mTargetAnimator != null) {
            mTargetAnimator.cancel();
            mTargetAnimator = null;
        }

        if (mShouldAnimateNext) {
            // The start size is the holder's current laid-out width, which may be a mid-animation
            // value.
            final int startDistance = mTargetHolder.getMeasuredWidth();

            mTargetHolder.clearAnimation();

            // Rotation runs straight from the current value to the target. Example: going from 350
            // to 10 sweeps back through 340 degrees.
            ObjectAnimator oa = ObjectAnimator.ofFloat(mTargetHolder, "rotation", new float[]{
                    mTargetHolder.getRotation(),
                    targetAngle});

            oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Size follows the same interpolated fraction as the rotation. Example: start
                    // 300, target 175, fraction 0.5 gives 300 - 62.5 = 237.5, which truncates to
                    // 237.
                    int changeAmount = targetDistance - startDistance;
                    int distance = (int) (startDistance + (changeAmount * animation.getAnimatedFraction()));

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTargetHolder.getLayoutParams();
                    layoutParams.height = distance;
                    layoutParams.width = distance;

                    mTargetHolder.setLayoutParams(layoutParams);
                }
            });

            oa.setDuration(getResources().getInteger(R.integer.pelranor_target_animation_duration));
            oa.setInterpolator(new DecelerateInterpolator());
            mTargetAnimator = oa;
            oa.start();
        } else {
            mTargetHolder.setRotation(targetAngle);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTargetHolder.getLayoutParams();
            layoutParams.height = targetDistance;
            layoutParams.width = targetDistance;

            mTargetHolder.setLayoutParams(layoutParams);
        }

        // From here on, each placement animates until the next size change.
        mShouldAnimateNext = true;
    }
}
