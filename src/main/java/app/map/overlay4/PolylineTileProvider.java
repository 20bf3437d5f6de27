/*
 * Renders a set of polylines into 512-pixel PNG map tiles on demand. The constructor merges every
 * point of every given polyline into one combined polyline. Styles 0 and 2 then replace the list
 * with that merged line in a fixed colour; other styles keep the polylines as given. For each
 * tile, getTile builds a projection, and drawPolylines may first lay a wide black outline of the
 * merged points before stroking each polyline on top. The drawing methods are synchronized because
 * they share strokePaint, whose colour is changed before each polyline is drawn.
 */
package app.map.overlay4;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.model.BinaryFlags;
import app.core.image.ImageUtils;
import app.map.projection.MapProjection;
import app.model.geo.Coordinates;

public class PolylineTileProvider implements TileProvider {
   public static final int ROUTE_COLOR = Color.parseColor("#007fe8");
   public static final int ROUTE_GREY_COLOR = Color.parseColor("#c0c0c0");
   /**
    * Holds the points of all input polylines in input order. It is coloured only for styles 0 and
    * 2; otherwise only its points are used, for the outline.
    */
   public final PolylineOptions mergedOptions;
   public final List<PolylineOptions> polylines;
   public final Paint strokePaint = new Paint();
   /**
    * A 10 px black stroke drawn under the 7 px route stroke, so about 1.5 px of black shows on
    * each side of the line.
    */
   public final Paint outlinePaint = new Paint();
   public final int style;

   public PolylineTileProvider(List<PolylineOptions> polylines, int style) {
      this.style = style;
      Paint paint = this.strokePaint;
      paint.setStrokeWidth(7.0F);
      paint.setStyle(Style.STROKE);
      paint.setStrokeCap(Cap.ROUND);
      paint.setAntiAlias(true);
      paint.setDither(true);
      paint = this.outlinePaint;
      paint.setStrokeWidth(10.0F);
      paint.setStyle(Style.STROKE);
      paint.setStrokeCap(Cap.ROUND);
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.outlinePaint.setColor(Color.BLACK);
      this.mergedOptions = new PolylineOptions();
      Iterator<PolylineOptions> iterator = polylines.iterator();
      PolylineOptions options;

      // Points are concatenated without gaps, so in the merged path the end of one polyline is
      // joined straight to the start of the next.
      while(iterator.hasNext()) {
         options = iterator.next();
         this.mergedOptions.addAll(options.getPoints());
      }

      // Styles 0 and 2 draw all points as one polyline in a single fixed colour
      if (this.style == 0 || this.style == 2) {
         PolylineOptions merged = this.mergedOptions;
         int color;
         if (style == 0) {
            color = ROUTE_COLOR;
         } else {
            color = ROUTE_GREY_COLOR;
         }

         merged.color(color);
         // The caller's list is replaced here, so per-polyline colours are ignored in these
         // styles.
         polylines = Collections.singletonList(this.mergedOptions);
      }

      this.polylines = polylines;
   }

   public final synchronized void drawOutline(List<LatLng> points, Canvas canvas, MapProjection projection, int x, int y, int zoom) {
      canvas.drawPath(this.toPath(points, projection, x, y), this.outlinePaint);
   }

   public final synchronized void drawPolyline(List<LatLng> points, int color, Canvas canvas, MapProjection projection, int x, int y, int zoom) {
      Path path = this.toPath(points, projection, x, y);
      int strokeColor;
      // In style 1, colour 0xff33cc00 and opaque black are recoloured to ROUTE_COLOR. The test
      // compares lowercase 8-digit hex text, so Color.BLACK gives "ff000000" and matches.
      if (1 == this.style && (Integer.toHexString(color).equals("ff33cc00") || Integer.toHexString(color).equals("ff000000"))) {
         strokeColor = ROUTE_COLOR;
      } else {
         strokeColor = color;
      }

      Paint paint = this.strokePaint;
      paint.setColor(strokeColor);
      paint.setColorFilter(null);
      canvas.drawPath(path, paint);
   }

   public final synchronized void drawPolylines(Canvas canvas, MapProjection projection, int x, int y, int zoom) {
      // The outline is drawn first so that the coloured strokes drawn after it lie on top of it.
      if (BinaryFlags.isZeroOrOne(this.style)) {
         this.drawOutline(this.mergedOptions.getPoints(), canvas, projection, x, y, zoom);
      }

      Iterator<PolylineOptions> iterator = this.polylines.iterator();

      while(iterator.hasNext()) {
         PolylineOptions options = iterator.next();
         this.drawPolyline(options.getPoints(), options.getColor(), canvas, projection, x, y, zoom);
      }

   }

   public final Path toPath(List<LatLng> points, MapProjection projection, int x, int y) {
      Path path = new Path();
      // The loop's update step clears this after each point, so only the first point starts the
      // path with moveTo and every later one is joined with lineTo. An empty list yields an empty
      // Path.
      boolean first = true;

      // Mercator projection of each point into pixel coordinates of this tile
      for(Iterator<LatLng> iterator = points.iterator(); iterator.hasNext(); first = false) {
         LatLng point = iterator.next();
         Coordinates origin = projection.origin;
         // x is origin.latitude + longitude × pixelsPerDegree; it is later scaled by 2^padding and
         // shifted by width × tileSize into tile pixels.
         double pixelX = origin.latitude;
         double longitude = point.longitude;
         double degreeScale = projection.pixelsPerDegree;
         double originY = origin.longitude;
         double sinLatitude = Math.sin(Math.toRadians(point.latitude));
         pixelX += longitude * degreeScale;
         // Clamping keeps the log finite, since at s = 1 the ratio (1 + s)/(1 − s) would divide by
         // zero. At the equator s = 0 and log(1) = 0, so y reduces to originY × zoomScale − height
         // × tileSize.
         double clampedSin = Math.min(Math.max(sinLatitude, -0.9999), 0.9999);
         double radianScale = projection.pixelsPerRadian;
         double negatedScale = -radianScale;
         double zoomScale = (double)(1 << projection.padding);
         // The negated radian scale makes y shrink northwards: a positive latitude gives a
         // positive log term, which is subtracted from originY.
         double pixelY = (originY + 0.5D * Math.log((1.0D + clampedSin) / (1.0D - clampedSin)) * negatedScale) * zoomScale - (double)(projection.height * projection.tileSize);
         if (first) {
            path.moveTo((float)(pixelX * zoomScale - (double)(projection.width * projection.tileSize)), (float)pixelY);
         } else {
            path.lineTo((float)(pixelX * zoomScale - (double)(projection.width * projection.tileSize)), (float)pixelY);
         }
      }

      return path;
   }

   @Override
   public Tile getTile(int x, int y, int zoom) {
      MapProjection projection = new MapProjection(512, x, y, zoom);
      Bitmap bitmap = Bitmap.createBitmap(512, 512, Config.ARGB_8888);
      // Erased to 0, so pixels that no line covers stay fully transparent in the tile.
      bitmap.eraseColor(0);
      Canvas canvas = new Canvas(bitmap);
      canvas.clipRect(0, 0, 512, 512);
      this.drawPolylines(canvas, projection, x, y, zoom);
      byte[] bytes = ImageUtils.toPngBytes(bitmap);
      // The bitmap is recycled only after its PNG bytes have been produced; the Tile carries the
      // bytes, not the bitmap.
      bitmap.recycle();
      return new Tile(512, 512, bytes);
   }
}
