/*
 * A Kotlin no-argument function object that makes its owner header's test-sound info text
 * invisible and returns Unit. TestSoundClickListener hands it to the audio player's enqueue call.
 */
package app.ui.settings2;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;

public final class HideTestSoundInfoAction extends Lambda implements Function0 {
  public final TestSoundClickListener owner;

  @Override
  public Object invoke() {
    TextView tvTestSoundInfo = (TextView) owner.header.findViewCached(R.id.tvTestSoundInfo);
    Intrinsics.checkExpressionValueIsNotNull(tvTestSoundInfo, "tvTestSoundInfo");
    // INVISIBLE rather than GONE keeps the text's space in the layout.
    tvTestSoundInfo.setVisibility(View.INVISIBLE);
    return Unit.INSTANCE;
  }

  public HideTestSoundInfoAction(TestSoundClickListener listener) {
    // The argument is the function's arity, zero parameters.
    super(0);

    this.owner = listener;
  }
}
