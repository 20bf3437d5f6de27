/*
 * Turns a rating tap on a notification into a posted rating. createRatingPendingIntent packs the
 * rating, report and notification id into extras. When the intent fires, onHandleIntent posts
 * through ReportRater with enabled true for rating 1 and false for rating 2, then cancels the
 * source notification.
 */
package nl.talririx.services.rating;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import app.rating.ReportRater;

public class RatingService extends IntentService {
  public RatingService() {
    super("RatingService");
  }

  public static PendingIntent createRatingPendingIntent(Context context, BaseReport report, int rating, int notificationId,
      int requestCode) {
    Intent i = new Intent(context, RatingService.class);
    i.putExtra("r", rating);
    i.putExtra("m", report);
    i.putExtra("n", notificationId);
    // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same requestCode, so each
    // notification needs its own requestCode to keep its extras.
    return PendingIntent.getService(context, requestCode, i, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Override
  public void onHandleIntent(Intent intent) {
    if (intent.hasExtra("r") && intent.hasExtra("m")) {
      // -1 marks a missing rating; any value other than 1 or 2 posts nothing but still lets the
      // notification be cancelled below.
      int rating = intent.getIntExtra("r", -1);
      BaseReport report = intent.getParcelableExtra("m");

      if (rating != -1 && report != null) {
        switch (rating) {
          case 1: {
            ReportRater rater = new ReportRater();
            rater.context = getApplicationContext();
            rater.report = report;
            rater.enabled = true;
            rater.postRating();
            break;
          }
          case 2: {
            ReportRater rater = new ReportRater();
            rater.context = getApplicationContext();
            rater.report = report;
            rater.enabled = false;
            rater.postRating();
            break;
          }
        }
      }

      // Cancelling happens only inside the outer check, so an intent without both r and m leaves
      // its notification showing.
      if (intent.hasExtra("n")) {
        int notificationId = intent.getIntExtra("n", -1);
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        managerCompat.cancel(notificationId);
      }
    }
  }
}
