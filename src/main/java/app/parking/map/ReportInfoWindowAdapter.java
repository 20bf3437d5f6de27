/*
 * Builds the info window content for a map marker from a layout whose only filled-in field is the
 * marker's title. The map keeps its default window frame because getInfoWindow returns null, which
 * sends it on to getInfoContents.
 */
package app.parking.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Shows the title of a report marker in its info window.
 */
public class ReportInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    public Context context;

    public ReportInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A fresh view is inflated on every call, with no parent.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_melden_infowindow, null);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(marker.getTitle());

        return view;
    }
}
