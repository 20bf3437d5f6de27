package nl.talririx.fmcore.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Round C-ITS speed advice sign: the advised speed as title with the unit below it. Used in the
 * speed advice screen and drawn off-screen as the map marker of a speed advice.
 */
public class SpeedAdviceSign extends LinearLayout {
    public final TextView titleView;
    public final TextView subtitleView;
    public boolean compact;

    public SpeedAdviceSign(Context context) {
        this(context, null);
    }

    public SpeedAdviceSign(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The oval follows the view bounds; it is only a circle when the view is square.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        // The stroke is 3 dp and at least 1 px. Density 2 gives 6 px; density 0.25 would give 0,
        // so 1 is used.
        circle.setStroke(Math.max(1, (int) (3 * getResources().getDisplayMetrics().density)), Color.BLACK);
        setBackground(circle);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.BLACK);
        subtitleView.setGravity(Gravity.CENTER);
        // The unit stays fixed; only the title changes through setSpeed.
        subtitleView.setText(R.string.common_kmu);
        addView(subtitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The number is shown as given, with no range check.
     */
    public final void setSpeed(int speedKph) {
        titleView.setText(String.valueOf(speedKph));
    }

    public static final boolean isCompact(SpeedAdviceSign sign) {
        return sign.compact;
    }

    public static final TextView getTitleView(SpeedAdviceSign sign) {
        return sign.titleView;
    }

    public static final TextView getSubtitleView(SpeedAdviceSign sign) {
        return sign.subtitleView;
    }
}
