/*
 * Its onCreate sets the base service's notification manager, service initializer, report store and
 * status holder, touches the AccountManager singleton and calls initManagers, all before
 * super.onCreate. That way every field the base start and destroy paths dereference is set.
 * newIntentBuilder returns a builder whose intents target this subclass.
 */
package nl.talririx.services.base;

import android.app.NotificationManager;
import android.content.Context;

import n.a.f.d.reports.DefaultReportStore;
import app.account.AccountManager;
import app.setup.DefaultServiceInitializer;
import core.app.managers.status.StatusHolder_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class TalririxBaseService_
extends TalririxBaseService
{


  @Override
  public void onCreate() {
    notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
    componentHolder = new DefaultServiceInitializer(this);
    timerHolder = DefaultReportStore.getInstance(this);
    statusHolder = StatusHolder_.getInstance_(this);
    AccountManager.getInstance(this);
    initManagers();
    super.onCreate();
  }

  public static TalririxBaseService_.IntentBuilder_ newIntentBuilder(Context context) {
    return new TalririxBaseService_.IntentBuilder_(context);
  }

  public static class IntentBuilder_
      extends ServiceIntentBuilder<TalririxBaseService_.IntentBuilder_>
  {

    public IntentBuilder_(Context context) {
      super(context, TalririxBaseService_.class);
    }

  }

}
