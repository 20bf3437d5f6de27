/*
 * Keeps a foreground service alive for the PDA integration. The first start posts a low-priority
 * ongoing notification and hands the service to PdaStartAction through AppUtilsKt.runSafely. The
 * static isRunning flag makes later starts do nothing until onDestroy clears it, unregisters the
 * receiver and cancels the timer. The access$ methods expose the receiver and timer fields to code
 * outside the class. sendResendLogonInfo is a separate helper that broadcasts a logon-info resend
 * request.
 */
package nl.talririx.services.garmevik;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.Timer;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.garmevik.pda.PdaStartAction;
import nl.talririx.receivers.garmevik.GarmevikPDABroadcastReceiver;

public final class GarmevikPDAService extends Service {

  /**
   * Boolean true if the service is already running
   */
  public static boolean isRunning;

  /**
   * Broadcast receiver for PDA intents
   */
  public final GarmevikPDABroadcastReceiver receiver = new GarmevikPDABroadcastReceiver();

  /**
   * Timer that is cancelled when the service is destroyed
   */
  public Timer timer;

  public GarmevikPDAService() {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    // isRunning is static and shared by every instance, so teardown runs only while a started
    // instance is still marked as running.
    if (isRunning) {
      isRunning = false;
      try {
        // unregisterReceiver throws if the receiver is not registered; the catch absorbs that so
        // onDestroy still reaches super.onDestroy.
        unregisterReceiver(receiver);
        // Reads the field once into a local so the null check and cancel act on the same Timer.
        final Timer timer = this.timer;
        if (timer != null) {
          timer.cancel();
        }
        this.timer = null;
      } catch (Throwable e) {
        // Ignore
      }
    }

    stopSelf();
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);

    // Every startService call reaches onStartCommand; the flag keeps the notification and the
    // start action to one run until the service is destroyed.
    if (!isRunning) {
      isRunning = true;

      // Permanent notification
      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "GarmevikPDAService");
      mBuilder.setSmallIcon(R.drawable.permanent_notification_icon);
      // Content text
      mBuilder.setContentText(getString(R.string.garmevik_pda_not_running));
      mBuilder.setColor(ContextCompat.getColor(this, R.color.permanent_notification_color));
      mBuilder.setWhen(System.currentTimeMillis());
      mBuilder.setPriority(Notification.PRIORITY_LOW);
      Notification notification = mBuilder.build();

      // OR-ing adds both flags to the built notification and keeps any flags the builder already
      // set.
      notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

      // The notification id passed to startForeground must not be zero.
      startForeground(7331, notification);

      AppUtilsKt.runSafely(new PdaStartAction(this));
    }

    // START_STICKY asks the system to recreate the service after it is killed, possibly with a
    // null intent.
    return START_STICKY;
  }

  /**
   * Send intent to request logon info.
   *
   * @param context Context used to send the broadcast
   */
  public static final void sendResendLogonInfo(Context context) {

    // Fails fast instead of throwing later from sendBroadcast.
    if (context == null) {
      throw new IllegalArgumentException("context");
    }

    Intent intent_sendLogOnInfo = new Intent("garmevik.android.action.RESEND_LOGON_INFO");
    intent_sendLogOnInfo.putExtra("resendIntent", "be.lucvdc.getuserinfo.RESEND_LOGON_INFO");
    context.sendBroadcast(intent_sendLogOnInfo);
  }

  // Static accessors for the receiver and the timer

  public static final GarmevikPDABroadcastReceiver access$getReceiver$p(GarmevikPDAService service) {
    return service.receiver;
  }

  public static final Timer access$getTimer$p(GarmevikPDAService service) {
    return service.timer;
  }

  public static final void access$setTimer$p(GarmevikPDAService service, Timer timer) {
    service.timer = timer;
  }

}
