/*
 * After a successful remote config fetch, activates the fetched values and copies the
 * showProBannerB key into the fragment before redrawing the pro banner.
 */
package anwb.nightmode.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ProBannerSuccessListener<TResult> implements OnSuccessListener {
   public final AccountFragment fragment;
   public final FirebaseRemoteConfig remoteConfig;

   public ProBannerSuccessListener(AccountFragment fragment, FirebaseRemoteConfig remoteConfig) {
      this.fragment = fragment;
      this.remoteConfig = remoteConfig;
   }

   @Override
   public void onSuccess(Object result) {
      // The fetch result carries no data; only the activated config is read.
      Void it = (Void)result;
      this.remoteConfig.activateFetched();
      // This must follow activateFetched so that getBoolean sees the newly fetched value rather
      // than the previously active one.
      this.fragment.showProBannerB = this.remoteConfig.getBoolean("showProBannerB");
      this.fragment.updateProBanner();
   }
}
