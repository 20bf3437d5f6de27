/*
 * Rx callback that binds the landscape LBA panel to the last alerted report of each emitted
 * collection. When that report is an LBA coordinate extension, it does the following: fills the
 * description, shows the link button only for a non-empty parent URL, shows the label unless the
 * parent occurs exactly once, wires the close button, and makes the panel visible. Any other case
 * hides the whole panel. Clicks are handled by the landscape link and close listeners, which reach
 * the panel back through this binder.
 */
package app.alert.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.event.bus.AlertedReport;
import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.views.alerts.v2.map.MapAlertViewLBALandscape;
import nl.talririx.views.nightmode.NightmodeButton;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import rx.functions.Action1;

public final class LbaLandscapeBinder<T> implements Action1 {
    public final MapAlertViewLBALandscape landscape;

    @Override
    public void call(Object o) {
        Collection<?> it = (Collection<?>) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        String url = null;

        // only the most recent report is shown
        Object element;
        // Lists give their last element by index; other collections are walked to the end to find
        // it.
        if (it instanceof List) {
            List<?> list = (List<?>) it;
            if (!list.isEmpty()) {
                element = list.get(list.size() - 1);
            } else {
                // An empty collection leaves element null, which hides the panel below.
                element = null;
            }
        } else {
            Iterator<?> iterator = it.iterator();
            if (iterator.hasNext()) {
                element = iterator.next();
                while (iterator.hasNext()) {
                    element = iterator.next();
                }
            } else {
                // Same empty case for non-list collections.
                element = null;
            }
        }

        AlertedReport last = (AlertedReport) element;
        // Only the last item counts: if it is not an LBA coordinate extension, the panel is hidden
        // even when earlier items are.
        if (last != null && last.report.isLbaCoordinateExt()) {
            LbaCoordinateExt extOuter = last.report.asLbaCoordinateExt();
            // The parent may be null; then no link is offered and the label is shown.
            Lba lba = extOuter.getParentLba();

            if (lba != null) {
                String lbaUrl = lba.getUrl();
                // An empty url counts as having no link, so the button is hidden.
                if (lbaUrl != null && lbaUrl.length() > 0) {
                    url = lbaUrl;
                }
            }

            // A null parent, a null URL and an empty URL all end here with the button hidden.
            if (url == null) {
                Button lbaButton;
                lbaButton = (NightmodeButton) landscape.findCachedView(R.id.lbaButton);
                Intrinsics.checkNotNullExpressionValue(lbaButton, "lbaButton");
                lbaButton.setVisibility(View.GONE);
            } else {
                Button lbaButton;
                lbaButton = (NightmodeButton) landscape.findCachedView(R.id.lbaButton);
                Intrinsics.checkNotNullExpressionValue(lbaButton, "lbaButton");
                // lba is non-null in this branch, because url is only set from it.
                lbaButton.setVisibility(View.VISIBLE);
                ((NightmodeButton) landscape.findCachedView(R.id.lbaButton)).setOnClickListener(
                        new LbaLandscapeLinkClickListener(this, lba, url, extOuter));
            }

            TextView lbaContent;
            lbaContent = (NightmodeTextView) landscape.findCachedView(R.id.lbaContent);
            Intrinsics.checkNotNullExpressionValue(lbaContent, "lbaContent");

            Context context = landscape.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            lbaContent.setText(extOuter.getDescription(context));
            TextView lbaLabel;
            lbaLabel = (NightmodeTextView) landscape.findCachedView(R.id.lbaLabel);
            Intrinsics.checkNotNullExpressionValue(lbaLabel, "lbaLabel");
            // Example: a parent with occurrences 1 hides the label; occurrences 3, or no parent at
            // all, shows it.
            lbaLabel.setVisibility(lba == null || lba.getOccurrences() != 1 ? View.VISIBLE : View.GONE);

            ImageView lbaCloseButton;
            lbaCloseButton = (NightmodeImageView) landscape.findCachedView(R.id.lbaCloseButton);
            Intrinsics.checkNotNullExpressionValue(lbaCloseButton, "lbaCloseButton");
            // The close button is shown for every bound extension, with or without a link.
            lbaCloseButton.setVisibility(View.VISIBLE);
            ((NightmodeImageView) landscape.findCachedView(R.id.lbaCloseButton)).setOnClickListener(
                    new LbaLandscapeCloseClickListener(this, extOuter));
            landscape.setVisibility(View.VISIBLE);
        } else {
            landscape.setVisibility(View.GONE);
        }
    }


    public LbaLandscapeBinder(MapAlertViewLBALandscape landscape){
        this.landscape = landscape;
    }
}
