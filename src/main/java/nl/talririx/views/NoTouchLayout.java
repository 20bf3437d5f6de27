/*
 * FrameLayout that swallows every touch event: dispatchTouchEvent reports each one as handled
 * without passing it on, so no child inside it responds to touches.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NoTouchLayout extends FrameLayout {

    public NoTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
