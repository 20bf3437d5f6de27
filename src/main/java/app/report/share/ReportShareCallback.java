/*
 * Turns the map snapshot into a shared image with a text message. If the fragment is still
 * attached, it draws the details container onto the snapshot bitmap and halves the image size. It
 * then saves the image under a date-stamped name and builds a message whose format depends on the
 * report's concrete type. The image, title, hashtag and message go to the share helper, and the
 * fragment is then flagged through setFinishOnResume.
 */
package app.report.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import com.android.tools.r8.GeneratedOutlineSupport;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public final class ReportShareCallback implements GoogleMap.SnapshotReadyCallback {
    public final ReportSnapshotRequest snapshotRequest;

    @Override
    public final void onSnapshotReady(Bitmap screenshot) {
        // The fragment's strings, context and activity are used below, so the method stops when
        // the fragment is no longer attached.
        if (!this.snapshotRequest.mapSetup.fragment.isAdded()) return;
        RelativeLayout detailsContainer = (RelativeLayout) this.snapshotRequest.mapSetup.fragment.findCachedView(R.id.detailsContainer);
        // Drawing the details container onto a canvas over the snapshot bitmap puts the details,
        // at the top-left origin, into the same image as the map. When the view is not found, only
        // the map is shared.
        if (detailsContainer != null) detailsContainer.draw(new Canvas(screenshot));
        // Integer division halves each side and drops any odd pixel: 1081 x 1921 becomes 540 x
        // 960. Passing true applies filtering while scaling.
        Bitmap prescaledShot = Bitmap.createScaledBitmap(screenshot, (screenshot.getWidth() / 2), (screenshot.getHeight() / 2), true);
        // The file name embeds the current date and time in the default locale's date-time format.
        String filename = this.snapshotRequest.mapSetup.fragment.getString(R.string.share_report_filename, DateFormat.getDateTimeInstance().format(new Date()));
        Context safeContext = this.snapshotRequest.mapSetup.fragment.getContext();
        Uri imageUri = AppUtils.Helpers.saveScreenshot(this.snapshotRequest.mapSetup.fragment.getActivity(), prescaledShot, filename);
        String title = this.snapshotRequest.mapSetup.fragment.getString(R.string.share_report);
        String hashtag = this.snapshotRequest.mapSetup.fragment.getString(R.string.app_hashtag);
        BaseReport report = this.snapshotRequest.report;
        Context context = this.snapshotRequest.context;
        String url = context.getString(R.string.share_url);
        // When share_url is non-empty, the link becomes that URL, then "/", then the report's
        // geohash. When it is empty, the link stays empty, yet each typed branch below still
        // appends a newline plus that empty link.
        if (!TextUtils.isEmpty(url)) url = GeneratedOutlineSupport.builder(url, "/").append(report != null ? report.getGeoHash() : null).toString();
        String message;
        // GalbeZoHmp is tested before GalbeZo. Reordering would change which branch runs if it
        // is a subtype.
        if (report instanceof GalbeZoHmp) {
            // Speed-trap messages are built by concatenation rather than from a format resource:
            // label, a space, the description, a newline, then the link.
            message = context.getString(R.string.common_speed_trap) + ' ' + ((GalbeZoHmp) report).getDescription(context) + '\n' + url;
        } else if (report instanceof GalbeZo) {
            String format = context.getString(R.string.share_message_speed_trap_be);
            Object[] args = {report.getRoadName(), ((GalbeZo) report).getDescription(context)};
            // Arrays.copyOf gives a same-length copy that is passed as the varargs array, so the
            // format's placeholders are filled in order with road name, then description.
            message = String.format(format, Arrays.copyOf(args, args.length));
            message += '\n' + url;
        } else if (report instanceof Incident) {
            String format = context.getString(R.string.share_message_incident_specific);
            Object[] args = new Object[4];
            args[0] = ((Incident) report).getCategory().getLabel(context);
            args[1] = report.getRoadName();
            Incident incident = (Incident) report;
            args[2] = incident.getDescription(context);
            // In the Kotlin default-argument convention, mask 2 sets bit 1, so the second
            // parameter takes its declared default and the false passed here is ignored.
            args[3] = Incident.getCause$default(incident, context, false, 2, null);
            message = String.format(format, Arrays.copyOf(args, args.length));
            message += '\n' + url;
        } else if (report instanceof WelreNix) {
            String format = context.getString(R.string.share_message_welrenix);
            Object[] args = {report.getRoadName(), ((WelreNix) report).getDescription(context)};
            message = String.format(format, Arrays.copyOf(args, args.length));
            message += '\n' + url;
        } else if (report instanceof TrafficJam) {
            String format = context.getString(R.string.share_message_traffic_jam);
            Object[] args = {report.getRoadName(), ((TrafficJam) report).getDescription(context)};
            message = String.format(format, Arrays.copyOf(args, args.length));
            message += '\n' + url;
        } else if (report != null) {
            // Other report types share their own summary text, with no link appended.
            message = report.getSummary(context);
        } else {
            message = null;
        }
        AppUtils.Helpers.shareImage(safeContext, imageUri, title, hashtag, message);
        // This is reached only after the share call has been made, so the flag is set only when a
        // share was attempted.
        ReportShareFragment.setFinishOnResume(this.snapshotRequest.mapSetup.fragment, true);
    }

    public ReportShareCallback(ReportSnapshotRequest snapshotRequest) {
        this.snapshotRequest = snapshotRequest;
    }
}
