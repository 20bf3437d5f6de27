/*
 * Captures the statistics view of a StatisticsShareFragment as a bitmap, halves its size, saves it
 * under a time-stamped file name and opens a share with fixed text. It then flags the fragment so
 * its activity finishes on return, and logs an event. ProfileImageCallback posts it as a delayed
 * Runnable.
 */
package app.report.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.util.Date;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils.Helpers;
import app.config.contract.AppUtils;

public final class ShareStatisticsTask implements Runnable {
    @Override
    public final void run() {
        LinearLayout view = (LinearLayout) parent.fragment.findCachedView(R.id.statisticsView);
        // Uses the measured size, so the view must already be laid out; a zero width or height
        // makes createBitmap throw.
        final Bitmap screenshot = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);

        Intrinsics.checkNotNullExpressionValue(screenshot, "screenshot");
        // Integer halving with filtering: a 1080 by 1920 capture becomes 540 by 960.
        final Bitmap resizedScreenshot = Bitmap.createScaledBitmap(screenshot, screenshot.getWidth() / 2, screenshot.getHeight() / 2, true);

        final String filename = parent.fragment.getString(R.string.share_statistics_filename,
                DateFormat.getDateTimeInstance().format(new Date()));
        final Uri screenshotUri = AppUtils.Helpers.saveScreenshot(parent.fragment.getActivity(),
                resizedScreenshot, filename);

        AppUtils.Helpers.shareImage(parent.fragment.getContext(),
                screenshotUri, parent.fragment.getString(R.string.share_statistics),
                parent.fragment.getString(R.string.app_hashtag),
                parent.fragment.getString(R.string.share_statistics_message));

        // When the user comes back from the share screen and the fragment resumes, onResume
        // finishes the activity.
        StatisticsShareFragment.setFinishOnResume(parent.fragment, true);

        Helpers.logEvent("account - statistieken delen");
    }

    public final ProfileImageCallback parent;

    public ShareStatisticsTask(ProfileImageCallback parent) {
        this.parent = parent;
    }
}
