package nl.talririx.services.parking;

import android.app.IntentService;
import android.content.Intent;

import f.b.a.a.a_2;

public final class Parking4411IntentService
  extends IntentService
{
  public Parking4411IntentService()
  {
    super("Parking4411");
  }
  
  @Override
  public void onHandleIntent(Intent paramIntent)
  {
    // IntentService may deliver a null intent after a restart; such intents are ignored.
    if (paramIntent != null) {
      a_2.a("Intent received: ", paramIntent, this);
    }
  }
}
