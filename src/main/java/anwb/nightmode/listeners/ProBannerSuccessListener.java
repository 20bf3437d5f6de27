package anwb.nightmode.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * After the remote config task succeeds, reads showProBannerB and redraws the banner.
 */
public final class ProBannerSuccessListener<TResult> implements OnSuccessListener {
   public final AccountFragment fragment;
   public final f.e.c.g.a_2 remoteConfig;

   public ProBannerSuccessListener(AccountFragment fragment, f.e.c.g.a_2 remoteConfig) {
      this.fragment = fragment;
      this.remoteConfig = remoteConfig;
   }

   @Override
   public void onSuccess(Object result) {
      Void it = (Void)result;
      // Called before the flag is read, so the value read reflects the fetched config.
      this.remoteConfig.a();
      AccountFragment.setShowProBannerB(this.fragment, this.remoteConfig.a("showProBannerB"));
      AccountFragment.refreshProBanner(this.fragment);
   }
}
