/*
 * A text view that installs a HighlightTouchListener on itself when constructed, so every
 * constructor path gets the same touch handling. The shorter constructors go through the
 * mask-taking one, where bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.popup.HighlightTouchListener;

public final class TextViewWithHoverModeAlpha extends TextView {
    public TextViewWithHoverModeAlpha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnTouchListener(new HighlightTouchListener(this));
    }

    public /* synthetic */ TextViewWithHoverModeAlpha(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TextViewWithHoverModeAlpha(Context context) {
        // A mask of 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public TextViewWithHoverModeAlpha(Context context, AttributeSet attrs) {
        // A mask of 4 keeps the given attrs and uses 0 as defStyleAttr.
        this(context, attrs, 0, 4, null);
    }
}
