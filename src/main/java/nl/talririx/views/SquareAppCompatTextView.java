/*
 * A text view made square by shrinking to the smaller of its measured sides. For example, 120 by
 * 80 becomes 80 by 80.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class SquareAppCompatTextView extends AppCompatTextView {
    public SquareAppCompatTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default style attribute gives it the same theme styling as
        // a plain text view.
        super(context, attrs, android.R.attr.textViewStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(min, min);
    }
}
