/*
 * Draws a circular dial and turns horizontal drags into a rotation angle. The angle is applied to
 * this view and to a linked BothDirectionsLayout, and written into a WelreNix as the speed limit.
 * When the layout shows both directions, the opposite angle is written as the speed tolerance. A
 * touch down records the start x and the layout's rotation, moves rotate from that start, and a
 * touch up clears the drag. setRotatingLayout() and setWelreNix() must be called before the user
 * touches the view.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.navigation.checker.DimensionUtils;

import nl.talririx.fmcore.data.model.reports.WelreNix;

/**
 * The dial is 48 dots on a ring, with a larger dot every third position.
 */
public class RotationWheelView extends View implements View.OnTouchListener {

    public Paint paint;
    public BothDirectionsLayout rotatingLayout;
    public WelreNix welreNix;

    /**
     * Both are null when no drag is in progress; onTouch() rotates only when both are set.
     */
    public Float touchStartX;
    public Float startRotation;

    public RotationWheelView(Context context) {
        super(context);
        initView();
    }

    public RotationWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        this.setOnTouchListener(this);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.primaryColor));
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Faint background circle
        paint.setAlpha(10);
        int cx = width / 2;
        int cy = height / 2;
        // Integer half width minus 40 dp; e.g. 1000 px wide at density 2 gives 500 − 80 = 420 px.
        float radius = width / 2 - DimensionUtils.toPixels(40);
        canvas.drawCircle(cx, cy, radius, paint);

        int largeRadius = DimensionUtils.toPixels(2);
        int smallRadius = DimensionUtils.toPixels(6);
        radius = width / 2 - DimensionUtils.toPixels(40);

        // Positions are 7.5° apart, starting at the right of the centre and running clockwise on
        // screen, since y grows downward.
        double selectedDegree = 0;
        double degrees = 360.0 / 48;
        int status = 0;
        // status cycles 0, 1, 2: status 0 draws a smallRadius (6 dp) dot at alpha 200, the other
        // two draw largeRadius (2 dp) dots at full alpha, giving 16 bigger dots.
        for (int i = 0; i < 48; i++) {
            if (status == 0) {
                paint.setAlpha(200);
                float y = (float) (cy + radius * Math.sin(Math.PI * selectedDegree / 180));
                float x = (float) (cx + radius * Math.cos(Math.PI * selectedDegree / 180));
                canvas.drawCircle(x, y, smallRadius, paint);

            } else if (status == 1) {
                paint.setAlpha(255);
                float y = (float) (cy + radius * Math.sin(Math.PI * selectedDegree / 180));
                float x = (float) (cx + radius * Math.cos(Math.PI * selectedDegree / 180));
                canvas.drawCircle(x, y, largeRadius, paint);
            } else {
                paint.setAlpha(255);
                float y = (float) (cy + radius * Math.sin(Math.PI * selectedDegree / 180));
                float x = (float) (cx + radius * Math.cos(Math.PI * selectedDegree / 180));
                canvas.drawCircle(x, y, largeRadius, paint);
            }
            selectedDegree += degrees;

            if (status == 2)
                status = 0;
            else
                status++;
        }
    }

    /**
     * Dragging left gives positive rotation at 1° per 4 px; e.g. a start of 500 and a current x of
     * 380 give a diff of 120 and +30°.
     */
    public void rotateByDrag(float touchStartX, float newTouchX) {

        if (startRotation == null) {
            startRotation = 0f;
        }

        float dragDiff = touchStartX - newTouchX;

        int factor = 4;
        float rotationDiff = dragDiff / factor;

        float newRotation = startRotation + rotationDiff;
        this.setRotation(newRotation);
        this.applyRotation(newRotation);
    }

    /**
     * A null angle reuses the layout's current rotation. The angle is normalised into [0, 360):
     * −30 % 360 is −30 in Java, so 360 is added to give 330.
     */
    public void applyRotation(Float degrees) {

        if (rotatingLayout == null)
            return;

        if (degrees == null) {
            degrees = rotatingLayout.getRotation();
        }
        rotatingLayout.setRotation(degrees);

        Float limit = degrees % 360;
        if (limit < 0) {
            limit = limit + 360;
        }

        // Requires setWelreNix to have been called; otherwise this throws.
        welreNix.setSpeedLimit(limit);


        if (rotatingLayout.isBothDirections()) {
            // The tolerance is the opposite angle, e.g. 250 gives (250 + 180) % 360 = 70;
            // single-direction layouts store null.
            Float tol = (degrees + 180) % 360;
            if (tol < 0)
                tol = tol + 360;
            welreNix.setSpeedTolerance(tol);
        } else {
            welreNix.setSpeedTolerance(null);
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            // When the user starts touching the wheel
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getRawX();
                // The start angle comes from the linked layout, which rotateByDrag() keeps equal
                // to this view's rotation.
                startRotation = rotatingLayout.getRotation();
                break;

            // When the user stops touching, the drag state is cleared
            case MotionEvent.ACTION_UP:
                touchStartX = null;
                startRotation = null;
                break;

            // When the user is dragging, we update dial position
            case MotionEvent.ACTION_MOVE:
                if (touchStartX != null && startRotation != null) {
                    rotateByDrag(touchStartX, event.getRawX());
                }
                break;
        }
        // Returning true for every event, including ACTION_DOWN, makes the later MOVE and UP
        // events of the gesture arrive here.
        return true;
    }


    // ----------------------------------------------
    //  Setters
    // ----------------------------------------------

    public void setWelreNix(WelreNix welreNix) {
        this.welreNix = welreNix;
    }

    public void setRotatingLayout(BothDirectionsLayout rotatingLayout) {
        this.rotatingLayout = rotatingLayout;
    }
}
