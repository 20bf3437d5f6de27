/*
 * Shows a barometer row. bind casts the item to BarometerListItem, writes its pressure value into
 * the km_delay format string on the text view, and passes its altitude to the Barometer widget as
 * its scale.
 */
package app.ui.barometer;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lu.rtl.newmedia.rtltrafic.R;

import app.list.sensors.BarometerListItem;
import app.model.item.ListItem;
import app.ui.base.BaseViewHolder;
import app.util.LocalizedText;
import nl.talririx.views.Barometer;

public class BarometerViewHolder extends BaseViewHolder {
    public final TextView distanceView;
    public final Barometer barometerView;

    public BarometerViewHolder(@NonNull final ViewGroup parent) {
        super(LocalizedText.inflate(parent, R.layout.list_item_barometer, parent, false));
        distanceView = itemView.findViewById(R.id.txtKm);
        barometerView = itemView.findViewById(R.id.barometer);
    }

    @Override
    public void bind(final ListItem item) {
        final BarometerListItem listItem = (BarometerListItem) item;
        // String.format fills the km_delay resource's placeholders with the pressure value, using
        // the default locale.
        distanceView.setText(String.format(getString(R.string.km_delay), listItem.pressure));
        barometerView.setScale(listItem.altitude);
    }
}
