/*
 * Gives Google Maps a custom info window, filled from the marker's title and snippet, for markers
 * that have a title. For other markers it returns null, so the map falls back to its own handling.
 */
package app.map.marker3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import lu.rtl.newmedia.rtltrafic.R;

public class MarkerInfoWindowAdapter
        implements GoogleMap.InfoWindowAdapter {
    public final MapController mapController;

    public MarkerInfoWindowAdapter(final MapController mapController) {
        this.mapController = mapController;
    }

    @Override
    public View getInfoContents(final Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        View titleTv;
        if (TextUtils.isEmpty(marker.getTitle()))
            titleTv = null;
        else {
            LayoutInflater layoutInflater = LayoutInflater.from(this.mapController.context);
            // Inflated with no parent using the controller's context, which must be set before a
            // titled marker is tapped.
            titleTv = layoutInflater.inflate(R.layout.view_info_window,null);

            ((TextView)titleTv.findViewById(com.facebook.R.id.title)).setText(marker.getTitle());
            // The subtitle is made visible only when a snippet exists; otherwise it keeps the
            // layout's own visibility.
            if (!TextUtils.isEmpty(marker.getSnippet())) {
                TextView subTitleView = (TextView)titleTv.findViewById(R.id.subtitle);
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(marker.getSnippet());
            }
        }

        return titleTv;
    }
}
