/*
 * RelativeLayout that, once its children are inflated, puts a highlight touch listener tied to its
 * first ImageView child on itself. A layout with no ImageView child throws during inflation.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.NoSuchElementException;

import app.ui.popup.HighlightTouchListener;

public final class RelativeLayoutOnlyImageViewWithHoverModeAlpha extends RelativeLayout {

    public RelativeLayoutOnlyImageViewWithHoverModeAlpha(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 applies no default style attribute.
        super(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // size is the last child index; it is -1 when there are no children, so the loop is
        // skipped and the exception is thrown.
        int size = getChildCount() - 1;
        if (size >= 0) {
            // Scans indexes 0 to size, returns at the first ImageView and breaks after the last
            // child.
            for (int i = 0; ; i++) {
                View iView = getChildAt(i);
                if (iView instanceof ImageView) {
                    // The listener is set on the layout itself, so a touch anywhere on it reaches
                    // the listener, which is given the image view.
                    setOnTouchListener(new HighlightTouchListener(iView));
                    return;
                } else {
                    if (i == size) break;
                }
            }
        }
        // Reached when there are no children or none is an ImageView, which fails inflation.
        throw new NoSuchElementException("No element matching predicate was found.");
    }

    public RelativeLayoutOnlyImageViewWithHoverModeAlpha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
