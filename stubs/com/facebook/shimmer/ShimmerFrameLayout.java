/** Stand-in for Facebook Shimmer's ShimmerFrameLayout: a FrameLayout (the shimmer effect is not drawn). */
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
