package app.misc.lba;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinate;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

/**
 * Picks the LBA coordinates that lie within their LBA's radius of a location.
 */
public final class LbaLocationFilter {
    private LbaLocationFilter() {
    }

    public static List<LbaCoordinateExt> filterNearby(Location location, List<Lba> lbas) {
        List<LbaCoordinateExt> nearby = new ArrayList<>();
        // Missing input gives an empty list, never null.
        if (location == null || lbas == null) {
            return nearby;
        }
        // One buffer is reused for every pair; distanceBetween writes the metres into its first
        // slot.
        float[] distance = new float[1];
        for (Lba lba : lbas) {
            for (LbaCoordinate coordinate : lba.getCoordinates()) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), coordinate.getLatitude(), coordinate.getLongitude(), distance);
                // Inclusive, so a coordinate exactly on the radius counts; each LBA is tested
                // against its own radius.
                if (distance[0] <= lba.getRadiusMeters()) {
                    nearby.add(new LbaCoordinateExt(lba, coordinate));
                }
            }
        }
        return nearby;
    }
}
