package app.parking.map2;

import android.view.View;

/**
 * Enables the held view again, for example after it was disabled during an action.
 */
public final class EnableViewCallback extends m.c.b.l_2 implements m.c.a.a_2 {
  @Override public Object invoke() {
    View view = this.view;
    m.c.b.k_2.a(view, "it");
    view.setEnabled(true);
    return m.l_2.a;
  }

  public EnableViewCallback(View view) {
    super(0);
    this.view = view;
  }

  public final View view;
}
