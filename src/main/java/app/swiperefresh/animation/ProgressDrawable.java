package app.swiperefresh.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The refresh layout's progress drawable: a ring with an arrow at its end, the arrow scaled by
 * ring.arrowScale.
 */
public class ProgressDrawable extends Drawable {

    public static class Ring {
        public float arrowScale = 1f;
    }

    public final Ring ring = new Ring();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable() {
        // Fixed opaque colour; setAlpha and setColorFilter change it only through the paint.
        paint.setColor(0xFF2196F3);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The stroke is a twelfth of the width: 48 px bounds give a 4 px stroke and an 8 px arrow
        // at scale 1.
        float stroke = b.width() / 12f, arrow = stroke * 2 * ring.arrowScale;
        RectF arc = new RectF(b);
        // Inset by two strokes: at scale 1 the arrow head reaches exactly the left edge, and a
        // larger scale draws past it.
        arc.inset(stroke * 2, stroke * 2);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        // Starts at the top and sweeps 270 degrees clockwise, so it ends at the ring's left.
        canvas.drawArc(arc, -90, 270, false, paint);
        // the arrow head at the arc's end (the left of the ring), pointing along the sweep (up)
        Path path = new Path();
        path.moveTo(arc.left - arrow, b.exactCenterY());
        path.lineTo(arc.left + arrow, b.exactCenterY());
        path.lineTo(arc.left, b.exactCenterY() - arrow);
        path.close();
        // Fill for the arrow head; the next draw sets STROKE again before the arc.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the edges are anti-aliased and the alpha can change.
        return PixelFormat.TRANSLUCENT;
    }
}
