package app.data.pin;

import android.content.Context;

import n.a.f.q.net.WebserviceClient;

import lifecycle.injection.LifecycleInjector;

public final class SharedPinImageLoader extends PinImageLoader {
   public static SharedPinImageLoader instance;
   public Context applicationContext;

   public SharedPinImageLoader(Context applicationContext) {
      this.applicationContext = applicationContext;
   }

   /**
    * Lazy singleton without synchronization; it always holds the application context, not the
    * caller's.
    */
   public static SharedPinImageLoader getInstance(Context context) {
      if(instance == null) {
         // The injector is cleared while the singleton is set up and restored afterwards.
         LifecycleInjector previousInjector = LifecycleInjector.injector;
         LifecycleInjector.injector = null;
         instance = new SharedPinImageLoader(context.getApplicationContext());
         SharedPinImageLoader loader = instance;
         loader.context = loader.applicationContext;
         loader.pinCache = WebserviceClient.Companion.getInstance(loader.context);
         LifecycleInjector currentInjector = LifecycleInjector.injector;
         LifecycleInjector.injector = previousInjector;
      }

      return instance;
   }
}
