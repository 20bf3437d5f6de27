/*
 * Wraps another TileProvider and answers a request at zoom z with a 512-pixel tile built from the
 * wrapped provider's four tiles at zoom z+1. Each child that exists is decoded and drawn into its
 * 256-pixel quadrant of a transparent bitmap, which is then encoded as PNG. Only when all four
 * children are NO_TILE does it return the wrapped provider's tile for the original coordinates.
 */
package app.map.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import app.config.contract.AppUtils;

/**
 * Builds a 512px tile from the four tiles of the next zoom level; falls back to the
 * wrapped provider's own tile when none of them exist.
 */
public class StitchedTileProvider implements TileProvider {

    public TileProvider provider;
    /**
     * Shared by every getTile call and used with its default settings for each drawBitmap.
     */
    public Paint paint = new Paint();

    public StitchedTileProvider(TileProvider provider) {
        this.provider = provider;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        boolean tilesExists = false;
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        // The children at z+1 cover x*2 to x*2+1 and y*2 to y*2+1. For example, x=3, y=5, z=10
        // asks for x 6-7 and y 10-11 at zoom 11.
        Tile tile00 = provider.getTile(x * 2, y * 2, z + 1);
        Tile tile10 = provider.getTile(x * 2, y * 2 + 1, z + 1);
        Tile tile01 = provider.getTile(x * 2 + 1, y * 2, z + 1);
        Tile tile11 = provider.getTile(x * 2 + 1, y * 2 + 1, z + 1);
        // NO_TILE is compared by reference, so only that exact marker counts as missing. Any
        // missing quadrant stays transparent.
        if ((tile00 != TileProvider.NO_TILE) || (tile10 != TileProvider.NO_TILE) || (tile01 != TileProvider.NO_TILE) || (tile11 != TileProvider.NO_TILE)) {
            tilesExists = true;
            if (tile00 != TileProvider.NO_TILE) {
                Bitmap bm = BitmapFactory.decodeByteArray(tile00.data, 0, tile00.data.length);
                // The drawing offsets assume 256-pixel children. Each decoded bitmap is recycled
                // right after drawing to free its memory.
                canvas.drawBitmap(bm, 0, 0, paint);
                bm.recycle();
            }
            if (tile10 != TileProvider.NO_TILE) {
                Bitmap bm = BitmapFactory.decodeByteArray(tile10.data, 0, tile10.data.length);
                // tile10 is the lower-left child (y*2+1), so it is drawn at (0, 256).
                canvas.drawBitmap(bm, 0, 256, paint);
                bm.recycle();
            }
            if (tile01 != TileProvider.NO_TILE) {
                Bitmap bm = BitmapFactory.decodeByteArray(tile01.data, 0, tile01.data.length);
                canvas.drawBitmap(bm, 256, 0, paint);
                bm.recycle();
            }
            if (tile11 != TileProvider.NO_TILE) {
                Bitmap bm = BitmapFactory.decodeByteArray(tile11.data, 0, tile11.data.length);
                canvas.drawBitmap(bm, 256, 256, paint);
                bm.recycle();
            }
        }
        // The PNG is encoded and the bitmap recycled before the branch, so the bitmap is not used
        // after this point in either case.
        byte[] bytes = AppUtils.Helpers.toPngBytes(bitmap);
        bitmap.recycle();
        if (tilesExists) {
            return new Tile(512, 512, bytes);
        } else {
            return provider.getTile(x, y, z);
        }
    }

}
