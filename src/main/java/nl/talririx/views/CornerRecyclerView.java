/*
 * A RecyclerView that clips everything it draws to a rectangle with 6 dp rounded corners. Unless
 * drawBackground is turned off, it also fills that shape with a fixed colour underneath the list
 * content. The clip path is rebuilt from the canvas size on every draw, so it follows size
 * changes.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.checker.DimensionUtils;

public class CornerRecyclerView extends RecyclerView {

    public Path path = new Path();
    public Paint paint = new Paint();

    public boolean drawBackground = true;

    /**
     * invalidate makes the change show on the next frame, without waiting for some other redraw.
     */
    public void setDrawBackground(boolean draw) {
        drawBackground = draw;
        invalidate();
    }

    public CornerRecyclerView(Context context) {
        super(context, null, 0);

        paint.setColor(Color.parseColor("#eceeef"));
        paint.setStyle(Paint.Style.FILL);
    }

    public CornerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint.setColor(Color.parseColor("#eceeef"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clip the list to rounded corners before drawing
        path.reset();
        // The path is reset first because addRoundRect appends to it; otherwise a new rounded
        // rectangle would pile up on every frame.
        path.addRoundRect(0, 0, canvas.getWidth(), canvas.getHeight(), DimensionUtils.dpToPx(6), DimensionUtils.dpToPx(6), Path.Direction.CW);
        canvas.clipPath(path);

        // The fill comes after clipping, so its corners are rounded too. It comes before
        // super.onDraw, so the items are painted over it.
        if (drawBackground) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        }

        super.onDraw(canvas);
    }
}
