/*
 * Holds the sizes for a map projection and derives its pixel constants from the tile size once, in
 * the constructor.
 */
package app.map.projection;

import app.model.geo.Coordinates;

public class MapProjection {
    public int tileSize;
    public int width;
    public int height;
    public int padding;
    public Coordinates origin;
    public double pixelsPerRadian;
    public double pixelsPerDegree;

    public MapProjection(int tileSize, int width, int height, int padding) {
        this.tileSize = tileSize;
        this.width = width;
        this.height = height;
        this.padding = padding;
        // The origin is the tile centre in pixels, with integer halving: tileSize 256 gives (128,
        // 128), and 255 gives (127, 127).
        this.origin = new Coordinates(this.tileSize / 2, this.tileSize / 2);
        // With tileSize 256, pixelsPerDegree is 256/360 ≈ 0.711 and pixelsPerRadian is 256/(2π) ≈
        // 40.74; neither is recomputed if tileSize changes later.
        this.pixelsPerDegree = this.tileSize / 360.0;
        this.pixelsPerRadian = this.tileSize / (2 * Math.PI);
    }
}
