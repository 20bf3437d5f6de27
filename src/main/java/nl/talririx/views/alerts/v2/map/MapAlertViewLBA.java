/*
 * Shows the description of one LbaCoordinateExt and an optional link to its parent Lba.
 * setCoordinate only stores the value, and bindCoordinate reads it to fill the text, the link
 * button and the label. Child views are reached through findCachedView's lazy map.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.alert.ui.LbaLinkClickListener;

import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.views.nightmode.NightmodeButton;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class MapAlertViewLBA extends RelativeLayout {

    public HashMap viewCache;
    public LbaCoordinateExt coordinate;

    public MapAlertViewLBA(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_alert_v2_map_lba, this);
    }

    public MapAlertViewLBA(Context context, AttributeSet attributes) {
        super(context, attributes);
        inflate(getContext(), R.layout.view_alert_v2_map_lba, this);
    }

    public final void setCoordinate(LbaCoordinateExt coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Does nothing when no coordinate has been set or when the coordinate has no parent Lba.
     */
    public final void bindCoordinate() {
        LbaCoordinateExt coordinate = this.coordinate;
        if (coordinate != null) {
            Lba parentLba = coordinate.getParentLba();
            if (parentLba != null) {
                String url = parentLba.getUrl();
                // An empty url is treated as absent, so the button is hidden rather
                // than opening an empty url.
                if (url != null && !(url.length() > 0)) {
                    url = null;
                }

                TextView lbaContent = (NightmodeTextView) this.findCachedView(R.id.lbaContent);
                lbaContent.setText(coordinate.getDescription(this.getContext()));
                // A null or empty url hides the button. Otherwise a new listener replaces the old
                // one and the button is shown again, so rebinding after a coordinate without a url
                // restores it.
                if (url == null) {
                    Button lbaButton = (NightmodeButton) this.findCachedView(R.id.lbaButton);
                    lbaButton.setVisibility(View.GONE);
                } else {
                    ((NightmodeButton)this.findCachedView(R.id.lbaButton)).setOnClickListener(
                            new LbaLinkClickListener(this, parentLba, url, coordinate));
                    Button lbaButton = (NightmodeButton) this.findCachedView(R.id.lbaButton);
                    lbaButton.setVisibility(View.VISIBLE);
                }

                TextView lbaLabel = (NightmodeTextView) this.findCachedView(R.id.lbaLabel);
                // The label is hidden only when occurrences is exactly 1; a count of 0, or 2 or
                // more, shows it.
                lbaLabel.setVisibility(parentLba.getOccurrences() == 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    // Looks up child views by id once and keeps them for later calls.
    public View findCachedView(int viewId) {
        // The map is created on first use; a null lookup result is stored but looked up again next
        // time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
