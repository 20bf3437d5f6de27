/*
 * Runs the text-to-speech settings screen: a switch row bound to the signalSpeechAll preference,
 * and a row that opens the system TTS settings. onStart binds the switch and attaches
 * SpeechToggleClickListener and TtsSettingsClickListener. The toggle listener calls back into this
 * fragment through findViewCached to update the switch, and through getRandomVoiceLabel to get a
 * spoken sample. Views are cached per id, and the cache is emptied when the view is destroyed.
 */
package app.settings.audio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;
import app.ui.settings.SettingsBaseFragment;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SpeechSettingsFragment extends SettingsBaseFragment {
   public HashMap viewCache;

   /**
    * Static access used by SpeechToggleClickListener to get a sample phrase.
    */
   public static final String getRandomVoiceLabel(SpeechSettingsFragment fragment) {
      return fragment.pickRandomVoiceLabel();
   }

   @Override
   public String getTitle() {
      String title = this.getString(R.string.screen_settings_speech);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.screen_settings_speech)");
      return title;
   }

   /**
    * Picks one of five string resources with equal odds.
    */
   public final String pickRandomVoiceLabel() {
      // nextFloat lies in [0, 1), so multiplying by 5 and truncating gives 0 to 4. For example,
      // 0.73 gives 3.65, cast to 3, which selects variation_4.
      int variation = (int)(ThreadLocalRandom.current().nextFloat() * 5);
      String label;
      if (variation != 0) {
         if (variation != 1) {
            if (variation != 2) {
               // Only 4 reaches this branch, since the cast never yields 5 or more.
               if (variation != 3) {
                  label = this.getString(R.string.easter_egg_random_voice_variation_5);
                  Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.easte…random_voice_variation_5)");
               } else {
                  label = this.getString(R.string.easter_egg_random_voice_variation_4);
                  Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.easte…random_voice_variation_4)");
               }
            } else {
               label = this.getString(R.string.easter_egg_random_voice_variation_3);
               Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.easte…random_voice_variation_3)");
            }
         } else {
            label = this.getString(R.string.easter_egg_random_voice_variation_2);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.easte…random_voice_variation_2)");
         }
      } else {
         label = this.getString(R.string.easter_egg_random_voice_variation_1);
         Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.easte…random_voice_variation_1)");
      }

      return label;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkNotNullParameter(null, "inflater");
         throw null;
      }

      return inflater.inflate(R.layout.setting_text_to_speech, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // Without a context, nothing on the screen is bound.
      Context context = this.getContext();
      if (context != null) {
         SwitchCompat speechSwitch = ((SettingsNormalLayout)this.findViewCached(R.id.textToSpeech)).getSwitch();
         PreferenceStore store = PrefKeys.signalSpeechAll;
         Intrinsics.checkNotNullExpressionValue(context, "safeContext");
         // The switch shows the stored preference. The same context goes to the toggle listener,
         // which reads and writes the same key.
         speechSwitch.setChecked(store.getBoolean(context));
         ((SettingsNormalLayout)this.findViewCached(R.id.textToSpeech)).setOnClickListener(new SpeechToggleClickListener(context, this));
         ((SettingsNormalLayout)this.findViewCached(R.id.ttsSettings)).setOnClickListener(new TtsSettingsClickListener(this));
         ((SettingsNormalLayout)this.findViewCached(R.id.ttsSettings)).setShowSeparator(false);
      }

   }

   @Override
   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Lazily creates the id-to-view map. A miss searches the root view and stores the result; with
    * no root it returns null without caching.
    */
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }
         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }
}
