/*
 * Handles a failed remote config fetch by still activating previously fetched values, clearing the
 * fragment's showProBannerB flag and redrawing the banner.
 */
package anwb.nightmode.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ProBannerFailureListener implements OnFailureListener {
   public final AccountFragment fragment;
   public final FirebaseRemoteConfig remoteConfig;

   public ProBannerFailureListener(AccountFragment fragment, FirebaseRemoteConfig remoteConfig) {
      this.fragment = fragment;
      this.remoteConfig = remoteConfig;
   }

   @Override
   public final void onFailure(Exception it) {
      if(it != null) {
         this.remoteConfig.activateFetched();
         // Forcing false means a failed fetch always falls back to the banner state used when the
         // flag is off.
         this.fragment.showProBannerB = false;
         this.fragment.updateProBanner();
      } else {
         // A null exception fails the Kotlin parameter check and throws before any banner state
         // changes.
         Intrinsics.checkNotNullParameter(null, "it");
         throw null;
      }
   }
}
