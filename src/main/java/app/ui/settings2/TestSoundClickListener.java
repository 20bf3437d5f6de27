/*
 * Handles the test-sound button. It cancels anything pending on the header's handler, shows the
 * info text and, only when the player is idle, queues a test sound. HideTestSoundInfoAction goes
 * along as the callback.
 */
package app.ui.settings2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.audio.AudioQueuePlayer;
import app.misc.PrefKeys;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsHeaderLayout;

public final class TestSoundClickListener implements View.OnClickListener {
  public final SettingsHeaderLayout header;
  public final Context context;

  @Override
  public final void onClick(View view) {
    // A null token removes every pending callback and message, so work posted before this tap
    // cannot act afterwards.
    SettingsHeaderLayout.getHandler(header)
    .removeCallbacksAndMessages(null);

    TextView tvTestSoundInfo = (TextView) header.findViewCached(R.id.tvTestSoundInfo);
    Intrinsics.checkExpressionValueIsNotNull(tvTestSoundInfo, "tvTestSoundInfo");
    tvTestSoundInfo.setVisibility(View.VISIBLE);

    AudioQueuePlayer player = AudioQueuePlayer.Companion.getInstance(context);
    // If a sound is already playing, nothing new is queued, though the info text is still shown.
    if (!player.isPlaying) {
      Context context = this.context;

      String text = null;
      // Spoken text "test" is added only when the speak-all preference is on; otherwise the text
      // stays null.
      if(PrefKeys.signalSpeechAll.get(context)) {
        text = "test";
      }

      AudioQueuePlayer.enqueue$default(player, "flirt.mp3", text, null, false, new HideTestSoundInfoAction(this), 12);
    }
  }

  public TestSoundClickListener(SettingsHeaderLayout header, Context context) {
    this.header = header;
    this.context = context;
  }
}
