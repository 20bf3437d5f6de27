/*
 * No-argument callback that re-enables the view it was built with; a null view makes Kotlin's null
 * check throw before setEnabled is reached.
 */
package app.parking.map2;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnableViewCallback extends Lambda implements Function0 {
  @Override public Object invoke() {
    View view = this.view;
    Intrinsics.checkNotNullExpressionValue(view, "it");
    view.setEnabled(true);
    return Unit.INSTANCE;
  }

  public EnableViewCallback(View view) {
    super(0);
    this.view = view;
  }

  public final View view;
}
