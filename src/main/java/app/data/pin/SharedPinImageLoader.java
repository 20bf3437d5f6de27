/*
 * Keeps one process-wide pin loader, created lazily from the application context so it does not
 * hold on to an activity. getInstance also fills in the context and pinCache fields that the base
 * loader needs before use.
 */
package app.data.pin;

import android.content.Context;

import n.a.f.q.net.WebserviceClient;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedPinImageLoader extends PinImageLoader {
   public static SharedPinImageLoader instance;
   public Context applicationContext;

   /**
    * Only applicationContext is set here. The inherited context and pinCache fields stay null
    * until getInstance assigns them.
    */
   public SharedPinImageLoader(Context applicationContext) {
      this.applicationContext = applicationContext;
   }

   public static SharedPinImageLoader getInstance(Context context) {
      if(instance == null) {
         // The injector is cleared while the singleton is set up and restored afterwards.
         OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(null);
         // Later calls ignore their context argument and return this first instance.
         instance = new SharedPinImageLoader(context.getApplicationContext());
         SharedPinImageLoader loader = instance;
         loader.context = loader.applicationContext;
         loader.pinCache = WebserviceClient.Companion.getInstance(loader.context);
         OnViewChangedNotifier currentInjector = OnViewChangedNotifier.replaceNotifier(previousInjector);
      }

      return instance;
   }
}
