/*
 * RelativeLayout that, outside the layout editor, reports exactly the sizes carried by its
 * parent's measure specs.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class NoMeasureRelativeLayout extends RelativeLayout {

    public NoMeasureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The editor preview keeps normal measurement.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // A spec of 0 means UNSPECIFIED with size 0, so children are still measured but get no
            // size limit from this view.
            super.onMeasure(0, 0);
            //Use the given sizes instead of those measured in super.onMeasure()
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
