/*
 * Holds mutable pressure and altitude readings for one list row.
 */
package app.list.sensors;

import app.model.item.ListItem;

public class BarometerListItem implements ListItem {

    public int pressure, altitude;

    public BarometerListItem(int pressure, int altitude) {
        this.pressure = pressure;
        this.altitude = altitude;
    }

    @Override
    public int getItemId() {
        // Bitwise OR merges both readings into the class-name hash; for example, pressure 1 and
        // altitude 2 set the two lowest bits.
        return "BarometerListItem".hashCode() | pressure | altitude;
    }

    @Override
    public int getCount() {
        return 230;
    }

}
