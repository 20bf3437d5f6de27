/*
 * Builds the set of geohash cells within a given number of neighbour rings around an origin cell.
 * It then reports whether another geohash overlaps any of them by prefix, so coarser and finer
 * hashes both count.
 */
package app.geo.geohash;

import java.util.HashSet;
import java.util.Set;

public class LocationEvent {
    public final Set<GeoHash> cells;
    public final int depth;
    public final GeoHash origin;

    public LocationEvent(GeoHash origin, int radius) {
        HashSet initialCells = new HashSet();
        this.cells = initialCells;
        this.origin = origin;
        initialCells.add(origin);
        // Each round adds all eight neighbours of every cell collected so far. Radius 1 gives a
        // 3×3 block of 9 cells, and radius 2 gives 5×5, or 25, away from wrap edges.
        for (int i = 0; i < radius; i++) {
            HashSet<GeoHash> added = new HashSet();
            for (GeoHash cell : this.cells) {
                HashSet<GeoHash> neighbours = new HashSet();
                neighbours.add(cell.north());
                neighbours.add(cell.east());
                neighbours.add(cell.south());
                neighbours.add(cell.west());
                neighbours.add(cell.east().north());
                neighbours.add(cell.east().south());
                neighbours.add(cell.west().north());
                neighbours.add(cell.west().south());
                added.addAll(neighbours);
            }
            // New cells are gathered separately and added after the loop, because changing the set
            // while iterating over it would throw ConcurrentModificationException.
            this.cells.addAll(added);
        }
        this.depth = radius;
    }

    public boolean overlaps(GeoHash geoHash) {
        // A null hash never overlaps, and neither does any hash when the set is empty.
        if (geoHash != null) {
            for (GeoHash cell : this.cells) {
                if (geoHash.hasPrefix(cell) || cell.hasPrefix(geoHash)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
