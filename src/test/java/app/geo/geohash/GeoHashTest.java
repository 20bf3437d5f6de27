package app.geo.geohash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoHashTest {

    @Test
    public void encodesDecodesAndFindsNeighbours() {
        // Seven base-32 characters, 5 bits each, give 35 bits of position.
        GeoHash hash = GeoHash.encode(52.3676, 4.9041, 7);
        assertEquals("u173zt5", hash.toBase32());
        assertEquals(hash, GeoHash.decode("u173zt5"));
        // A longer hash of the same point starts with the shorter one.
        assertTrue(GeoHash.encode(52.3676, 4.9041, 8).hasPrefix(hash));
        // A neighbour's neighbour back the other way is the same cell.
        assertEquals(hash, hash.north().south());
        assertEquals(hash, hash.east().west());
    }
}
