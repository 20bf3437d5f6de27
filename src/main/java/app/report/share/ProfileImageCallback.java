/*
 * Takes the loaded profile bitmap for a StatisticsShareFragment, shows it in the profile image,
 * and hides the header when no profile name was set. It then schedules a ShareStatisticsTask on
 * the statistics view, which captures the card and shares it.
 */
package app.report.share;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.misc.BitmapCallback;

public final class ProfileImageCallback implements BitmapCallback {
    @Override
    public final void onBitmapReady(Bitmap toolbarUserImage) {
        // A null bitmap skips the image and header changes, but the screenshot task is still
        // scheduled below.
        if (toolbarUserImage != null) {
            ((CircleImageView) fragment.findCachedView(R.id.profileImage)).setImageBitmap(toolbarUserImage);

            final TextView profileName = (TextView) fragment.findCachedView(R.id.profileName);
            Intrinsics.checkNotNullExpressionValue(profileName, "profileName");

            // An empty or null name text removes the whole header from layout with GONE, so it
            // takes no space in the captured view.
            if (TextUtils.isEmpty(profileName.getText())) {
                LinearLayout header = (LinearLayout) fragment.findCachedView(R.id.header);
                Intrinsics.checkNotNullExpressionValue(header, "header");

                header.setVisibility(View.GONE);
            }
        }

        // Give the layout time to settle before taking the screenshot
        ((LinearLayout) fragment.findCachedView(R.id.statisticsView)).postDelayed(
                new ShareStatisticsTask(this), 250L);
    }

    public final StatisticsShareFragment fragment;

    public ProfileImageCallback(StatisticsShareFragment fragment) {
        this.fragment = fragment;
    }
}
