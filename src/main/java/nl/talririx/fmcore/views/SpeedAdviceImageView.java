package nl.talririx.fmcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of the driving-mode advice (a direction icon) with the advised speed, while there is one,
 * written in its middle.
 */
public class SpeedAdviceImageView extends AppCompatImageView {
    /**
     * Null means no number is drawn.
     */
    public Integer speedKph;
    public final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeedAdviceImageView(Context context) {
        this(context, null);
    }

    public SpeedAdviceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speedPaint.setColor(Color.WHITE);
        speedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        speedPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** A null icon clears the image; a null speed hides the number. */
    public final void setAdvice(Integer iconRes, Integer speedKph) {
        if (iconRes != null) {
            setImageResource(iconRes);
        } else {
            setImageDrawable(null);
        }
        // This also invalidates, so a new speed is drawn even when the icon stays the same.
        setSpeedKph(this, speedKph);
    }

    public static final void setSpeedKph(SpeedAdviceImageView view, Integer speedKph) {
        view.speedKph = speedKph;
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (speedKph != null) {
            speedPaint.setTextSize(getHeight() / 3f);
            // Ascent is negative and descent positive, so this centres the glyphs vertically. With
            // ascent -30 and descent 8 the baseline sits 11 px below the middle.
            float baseline = getHeight() / 2f - (speedPaint.descent() + speedPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(speedKph), getWidth() / 2f, baseline, speedPaint);
        }
    }
}
