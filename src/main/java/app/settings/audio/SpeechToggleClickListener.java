/*
 * Toggles spoken signals from the speech settings screen by inverting the stored signalSpeechAll
 * flag and mirroring the new value on the fragment's switch. When speech has just been turned on,
 * it enqueues a randomly chosen sample phrase on the shared AudioQueuePlayer so it is heard at
 * once. Each tap is logged with the new value.
 */
package app.settings.audio;

import android.content.Context;
import android.view.View;

import app.audio.AudioQueuePlayer;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;
import app.util.singleton.SingletonHolder;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SpeechToggleClickListener implements View.OnClickListener {
   public final Context context;
   public final SpeechSettingsFragment fragment;

   public SpeechToggleClickListener(Context context, SpeechSettingsFragment fragment) {
      this.context = context;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      PreferenceStore store = PrefKeys.signalSpeechAll;
      Context safeContext = this.context;
      Intrinsics.checkNotNullExpressionValue(safeContext, "safeContext");
      // XOR with true negates the stored value: false becomes true and true becomes false.
      boolean enabled = store.getBoolean(safeContext) ^ true;
      store = PrefKeys.signalSpeechAll;
      safeContext = this.context;
      Intrinsics.checkNotNullExpressionValue(safeContext, "safeContext");
      // The new value is stored, then the switch is set from it rather than toggled, so the two
      // cannot drift apart.
      store.putBoolean(safeContext, enabled);
      ((SettingsNormalLayout)this.fragment.findViewCached(R.id.textToSpeech)).getSwitch().setChecked(enabled);
      if (enabled) {
         SingletonHolder holder = AudioQueuePlayer.companion;
         Context playerContext = this.context;
         Intrinsics.checkNotNullExpressionValue(playerContext, "safeContext");
         AudioQueuePlayer.enqueue$default((AudioQueuePlayer)holder.getInstance(playerContext), SpeechSettingsFragment.getRandomVoiceLabel(this.fragment), null, null, 6);
      }

      AppUtils.Helpers.logEventWithParams("settings - signal - action - toggle speech", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(enabled))});
   }
}
