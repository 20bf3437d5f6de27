/*
 * Builds a long-duration custom toast for a report ending. It inflates the end layout, sets its
 * width and transparency, then picks the message from the report's type. Traffic jams get one of
 * six random lines and average-speed checks a fixed line. Other reports keep the layout's own
 * text.
 */
package app.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.misc.AppState;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.TalririxApplication;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public class EndNotificationToast extends Toast {
  public TextView messageView;

  public EndNotificationToast(Context context, BaseReport report) {
    super(context);

    LayoutInflater inflater = LayoutInflater.from(context);
    View toast = inflater.inflate(R.layout.view_notification_toast_end, null);

    // The minimum width is 80% of the screen; 1080 px gives 864.
    toast.setMinimumWidth((int) (AppState.getScreenWidth(context) * 0.8F));
    // Slightly see-through at 0.8 while the application is active, fully opaque otherwise.
    toast.setAlpha(TalririxApplication.Companion.isActive() ? 0.8F : 1);

    TextView messageView = toast.findViewById(R.id.notificationText);
    this.messageView = messageView;

    setView(toast);


   if (report.isTrafficJam()) {
      // Math.random is in [0, 1), so this is 0 to 5; 0.55 becomes 3 and picks the fourth message.
      int random = (int) (Math.random() * 6);

      String message;
      switch (random) {
        case 0: message = context.getString(R.string.toast_notification_end_traffic_jam_1); break;
        case 1: message = context.getString(R.string.toast_notification_end_traffic_jam_2); break;
        case 2: message = context.getString(R.string.toast_notification_end_traffic_jam_3); break;
        case 3: message = context.getString(R.string.toast_notification_end_traffic_jam_4); break;
        case 4: message = context.getString(R.string.toast_notification_end_traffic_jam_5); break;
        // The default branch covers 5.
        default: message = context.getString(R.string.toast_notification_end_traffic_jam_6);break;
      }

      messageView.setText(message);

    } else if (report.isAvgSpeedCheck()) {
      messageView.setText(R.string.toast_notification_end_traject);
    }

    setDuration(Toast.LENGTH_LONG);
  }
}
