/*
 * Mutable holder for one map marker: its LatLng position, its label and description texts, an
 * integer rank and an enabled flag, all set by the single constructor and kept in public fields.
 */
package markers;

import com.google.android.gms.maps.model.LatLng;

/**
 * Position, texts, rank and enabled state of a map marker.
 */
public class MarkerInfo {

    public LatLng position;
    public String label;
    public String description;
    public int rank;
    public boolean enabled;

    public MarkerInfo(LatLng position, String label, String description, int rank, boolean enabled) {
        this.position = position;
        this.label = label;
        this.description = description;
        this.rank = rank;
        this.enabled = enabled;
    }
}
