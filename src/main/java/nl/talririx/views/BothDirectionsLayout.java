/*
 * RelativeLayout that carries one boolean flag, false by default, for other code to set and read;
 * the layout does not use the flag when it measures or draws.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BothDirectionsLayout
        extends RelativeLayout {

  public boolean bothDirections = false;

  public BothDirectionsLayout(Context context) {
    super(context);
  }

  public void setBothDirections(boolean both) {
    this.bothDirections = both;
  }

  public boolean isBothDirections() {
    return bothDirections;
  }

  public BothDirectionsLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
