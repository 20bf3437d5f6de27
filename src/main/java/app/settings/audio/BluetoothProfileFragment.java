/*
 * Shows a two-row choice between the HSP and A2DP Bluetooth profiles, backed by the single boolean
 * pref simulateCallFix: true marks HSP and false marks A2DP. onCreateView inflates the layout.
 * onStart then reads the pref, sets both checkmarks and attaches an HspA2dpToggleListener to each
 * row; it relies on the view already existing. Row views come through findViewCached, whose map is
 * cleared when the view is destroyed, so a recreated view is not served children of the old one.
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
import unnamed.HspA2dpToggleListener;

public final class BluetoothProfileFragment extends SettingsBaseFragment {
   /**
    * Maps view ids to found views; it is created on the first lookup and emptied by onDestroyView
    * and clearCache.
    */
   public HashMap viewCache;

   @Override
   public String getTitle() {
      String title = this.getString(R.string.common_bluetooth_profile);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.common_bluetooth_profile)");
      return title;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A null inflater fails at once through Intrinsics instead of reaching inflate.
      if (inflater == null) {
         Intrinsics.checkNotNullParameter(null, "inflater");
         throw null;
      }

      View view = inflater.inflate(R.layout.setting_audio_bluetooth_profile, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…rofile, container, false)");
      return view;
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
      Context context = this.getContext();
      // One flag drives both rows, so exactly one checkmark is visible. With true, HSP shows (0,
      // VISIBLE) and A2DP hides (8, GONE); with false it is the reverse.
      Boolean isHspEnabled = Prefs.getBooleanPref(context, Prefs.simulateCallFix);
      SettingsNormalLayout hsp = (SettingsNormalLayout)this.findViewCached(R.id.hsp);
      Intrinsics.checkNotNullExpressionValue(hsp, "hsp");
      ImageView hspChecked = (ImageView)hsp.findCachedViewById(R.id.checked);
      Intrinsics.checkNotNullExpressionValue(hspChecked, "hsp.checked");
      Intrinsics.checkNotNullExpressionValue(isHspEnabled, "isHspEnabled");
      byte hspVisibility;
      if (isHspEnabled) {
         hspVisibility = 0;
      } else {
         hspVisibility = 8;
      }

      // After its checkmark is set, each row gets a new HspA2dpToggleListener on every start: 0
      // goes with the HSP row and 1 with the A2DP row.
      hspChecked.setVisibility(hspVisibility);
      ((SettingsNormalLayout)this.findViewCached(R.id.hsp)).setOnClickListener(new HspA2dpToggleListener(0, this));
      SettingsNormalLayout a2dp = (SettingsNormalLayout)this.findViewCached(R.id.a2dp);
      Intrinsics.checkNotNullExpressionValue(a2dp, "a2dp");
      ImageView a2dpChecked = (ImageView)a2dp.findCachedViewById(R.id.checked);
      Intrinsics.checkNotNullExpressionValue(a2dpChecked, "a2dp.checked");
      byte a2dpVisibility;
      if (!isHspEnabled) {
         a2dpVisibility = 0;
      } else {
         a2dpVisibility = 8;
      }

      a2dpChecked.setVisibility(a2dpVisibility);
      ((SettingsNormalLayout)this.findViewCached(R.id.a2dp)).setOnClickListener(new HspA2dpToggleListener(1, this));
      ((SettingsNormalLayout)this.findViewCached(R.id.hsp)).setShowSeparator(false);
   }

   @Override
   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached view for id, or looks it up under the fragment's root and stores it. It
    * returns null without caching when there is no root view.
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
