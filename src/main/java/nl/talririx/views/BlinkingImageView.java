/*
 * Image view that behaves like its AppCompat base; the constructor passes a default style
 * attribute of 0 and keeps no state.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BlinkingImageView
        extends AppCompatImageView {

  public BlinkingImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);

    Boolean enabled = false;
  }
}
