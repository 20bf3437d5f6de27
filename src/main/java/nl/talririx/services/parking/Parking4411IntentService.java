/*
 * IntentService that handles each intent in turn on a worker thread named Parking4411, and only
 * logs the intents it receives.
 */
package nl.talririx.services.parking;

import android.app.IntentService;
import android.content.Intent;
import com.android.tools.r8.GeneratedOutlineSupport;


public final class Parking4411IntentService
  extends IntentService
{
  public Parking4411IntentService()
  {
    super("Parking4411");
  }
  
  @Override
  public void onHandleIntent(Intent intent)
  {
    // Null intents are skipped without logging.
    if (intent != null) {
      GeneratedOutlineSupport.log("Intent received: ", intent, this);
    }
  }
}
