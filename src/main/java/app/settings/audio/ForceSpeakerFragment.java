/*
 * Shows the force speaker setting as a switch row, plus a Do Not Disturb permission row. onStart
 * needs the view from onCreateView. It sets the switch from the forceSpeaker pref and gives each
 * row a ForceSpeakerClickListener: built with 1 and the row for the speaker switch, and with 0 and
 * the fragment for the permission row. Views are looked up through findViewCached, whose map is
 * emptied when the view is destroyed.
 */
package app.settings.audio;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;

import app.misc.Prefs;
import app.ui.settings.SettingsBaseFragment;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;
import unnamed.ForceSpeakerClickListener;

public final class ForceSpeakerFragment extends SettingsBaseFragment {
   public HashMap viewCache;

   @Override
   public String getTitle() {
      String title = this.getString(R.string.screen_settings_volume_force_speaker_title);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.scree…lume_force_speaker_title)");
      return title;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkNotNullParameter(null, "inflater");
         throw null;
      }

      return inflater.inflate(R.layout.setting_force_speaker, container, false);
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
      SettingsNormalLayout forceSpeaker = (SettingsNormalLayout)this.findViewCached(R.id.forceSpeakerSetting);
      // The switch is set from the pref on each start, so it reflects whatever was stored while
      // the screen was away.
      SwitchCompat speakerSwitch = forceSpeaker.getSwitch();
      Boolean enabled = Prefs.getBooleanPref(forceSpeaker.getContext(), Prefs.forceSpeaker);
      Intrinsics.checkNotNullExpressionValue(enabled, "AppPreferences.getBoolea…references.FORCE_SPEAKER)");
      speakerSwitch.setChecked(enabled);
      forceSpeaker.setOnClickListener(new ForceSpeakerClickListener(1, forceSpeaker));
      SettingsNormalLayout dndPermission = (SettingsNormalLayout)this.findViewCached(R.id.allowDnDPermission);
      // The permission row gets a listener only on Android M (API 23) and later; on older releases
      // it is removed from the layout with GONE.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         dndPermission.setOnClickListener(new ForceSpeakerClickListener(0, this));
      } else {
         dndPermission.setVisibility(View.GONE);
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
    * A hit returns the stored view and a miss searches the root and stores the result; with no
    * root it returns null without caching.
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
