package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for AndroidX CardView: a FrameLayout on a rounded background with elevation. */
public class CardView extends FrameLayout {
    final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The card attributes from XML are ignored here; AndroidX reads them.
     */
    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        background.setColor(color);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
    }
}
