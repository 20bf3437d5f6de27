/*
 * An image view from the night-mode family that attaches a HighlightTouchListener to itself on
 * every constructor path. The constructors taking a mask fill in defaults: bit 2 replaces attrs
 * with null and bit 4 replaces defStyleAttr with 0.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.popup.HighlightTouchListener;

import nl.talririx.views.nightmode.NightmodeImageView;

public final class ImageViewWithHoverModeAlpha extends NightmodeImageView {

    public ImageViewWithHoverModeAlpha(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }


    public ImageViewWithHoverModeAlpha(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ImageViewWithHoverModeAlpha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.setOnTouchListener(new HighlightTouchListener(this));
    }

    public ImageViewWithHoverModeAlpha(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
