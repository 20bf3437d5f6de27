/*
 * Circular image view from the CircleImageView library that puts a HighlightTouchListener on
 * itself in its three-argument constructor. The shorter constructors reach that constructor
 * through a mask-based bridge that fills in defaults.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.popup.HighlightTouchListener;

public final class CircleImageViewWithHoverModeAlpha
        extends CircleImageView {

  public CircleImageViewWithHoverModeAlpha(Context context) {
    // Mask 6 sets bits 2 and 4, so the bridge replaces both the attribute set and defStyleAttr
    // with null and 0.
    this(context, null, 0, 6, null);
  }

  public CircleImageViewWithHoverModeAlpha(Context context, AttributeSet attributeSet) {
    // Mask 4 keeps the given attribute set and only sets defStyleAttr to 0.
    this(context, attributeSet, 0, 4, null);
  }

  public CircleImageViewWithHoverModeAlpha(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // This replaces any earlier touch listener, and a later setOnTouchListener call would in turn
    // remove the highlight behaviour.
    this.setOnTouchListener(new HighlightTouchListener(this));
  }

  public /* synthetic */ CircleImageViewWithHoverModeAlpha(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }
}
