/*
 * Shows three mutually exclusive audio stream options (automatic, alarm and media) derived from
 * two boolean prefs, forceMediaStream and forceAlarmStream. bindStreamOptions reads both prefs,
 * sets each row's checkmark and attaches a fresh click listener to each row. It runs from onStart,
 * and again through refreshViews after every click. Each listener writes both prefs before calling
 * refreshViews, so the screen redraws from stored state. Row lookups go through findViewCached,
 * which needs the view created by onCreateView.
 */
package app.settings.audio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;

import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class ForceAudioStreamFragment extends SettingsBaseFragment {
   public HashMap viewCache;

   /**
    * Static entry point the click listeners use to rebind after they change the prefs.
    */
   public static final void refreshViews(ForceAudioStreamFragment fragment) {
      fragment.bindStreamOptions();
   }

   @Override
   public String getTitle() {
      String title = this.getString(R.string.force_audio_stream);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.force_audio_stream)");
      return title;
   }

   /**
    * Must run after onCreateView: with no root view, findViewCached returns null and the null
    * checks below throw.
    */
   public final void bindStreamOptions() {
      Context context = this.getContext();
      Boolean forceMediaStream = Prefs.getBooleanPref(context, Prefs.forceMediaStream);
      context = this.getContext();
      Boolean forceAlarmStream = Prefs.getBooleanPref(context, Prefs.forceAlarmStream);
      SettingsNormalLayout layout = (SettingsNormalLayout)this.findViewCached(R.id.audioStreamAutomatic);
      Intrinsics.checkNotNullExpressionValue(layout, "this");
      ImageView automaticChecked = (ImageView)layout.findCachedViewById(R.id.checked);
      Intrinsics.checkNotNullExpressionValue(automaticChecked, "this.checked");
      byte automaticVisibility;
      // Automatic is checked only when neither flag is set. If alarm or media is true it is hidden
      // (8, GONE); with false and false it shows (0, VISIBLE).
      if (forceAlarmStream) {
         automaticVisibility = 8;
      } else {
         if (forceMediaStream) {
            automaticVisibility = 8;
         } else {
            automaticVisibility = 0;
         }
      }

      automaticChecked.setVisibility(automaticVisibility);
      layout.setOnClickListener(new AutomaticStreamClickListener(layout, this, forceAlarmStream, forceMediaStream));
      layout = (SettingsNormalLayout)this.findViewCached(R.id.audioStreamAlarm);
      Intrinsics.checkNotNullExpressionValue(layout, "this");
      ImageView alarmChecked = (ImageView)layout.findCachedViewById(R.id.checked);
      Intrinsics.checkNotNullExpressionValue(alarmChecked, "this.checked");
      Intrinsics.checkNotNullExpressionValue(forceAlarmStream, "forceAlarmStream");
      byte alarmVisibility;
      // The alarm and media checkmarks each follow their own flag. If both were stored true, both
      // would show and automatic would not.
      if (forceAlarmStream) {
         alarmVisibility = 0;
      } else {
         alarmVisibility = 8;
      }

      alarmChecked.setVisibility(alarmVisibility);
      layout.setOnClickListener(new AlarmStreamClickListener(layout, this, forceAlarmStream));
      layout = (SettingsNormalLayout)this.findViewCached(R.id.audioStreamMedia);
      Intrinsics.checkNotNullExpressionValue(layout, "this");
      ImageView mediaChecked = (ImageView)layout.findCachedViewById(R.id.checked);
      Intrinsics.checkNotNullExpressionValue(mediaChecked, "this.checked");
      Intrinsics.checkNotNullExpressionValue(forceMediaStream, "forceMediaStream");
      byte mediaVisibility;
      if (forceMediaStream) {
         mediaVisibility = 0;
      } else {
         mediaVisibility = 8;
      }

      mediaChecked.setVisibility(mediaVisibility);
      layout.setOnClickListener(new MediaStreamClickListener(layout, this, forceMediaStream));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkNotNullParameter(null, "inflater");
         throw null;
      }

      // The inflated layout must hold the audioStreamAutomatic, audioStreamAlarm and
      // audioStreamMedia rows that bindStreamOptions looks up.
      return inflater.inflate(R.layout.setting_audio_stream, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing drops the views of the destroyed hierarchy, so the next bind finds the new ones.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      this.bindStreamOptions();
   }

   @Override
   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Lazily builds the id-to-view map. A miss searches the root view and caches the result; a
    * missing root returns null uncached.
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
