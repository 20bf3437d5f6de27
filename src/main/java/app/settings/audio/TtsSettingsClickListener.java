/*
 * Opens the system text-to-speech settings screen through its intent action when the row is
 * tapped, started from the speech fragment with request code -1.
 */
package app.settings.audio;

import android.content.Intent;
import android.view.View;

public final class TtsSettingsClickListener implements View.OnClickListener {
   public final SpeechSettingsFragment fragment;

   public TtsSettingsClickListener(SpeechSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
      this.fragment.startActivityForResult(intent, -1);
   }
}
