/*
 * Geohash cell stored as up to 64 bits that alternate between longitude and latitude, starting
 * with longitude, with bitCount giving how many are meaningful. A cell is built by bisecting a
 * point (constructor, encode), by reading base32 text (decode), or by re-interleaving separate
 * per-axis values (fromComponents). Each builder left-aligns bits and sets bounds from the final
 * ranges. The neighbour methods split bits into per-axis integers, step one axis by one, wrap it
 * within its width and rebuild the cell. Equality, hashing, ordering and prefix tests all work on
 * the left-aligned bits.
 */
package app.geo.geohash;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class GeoHash implements Comparable, Serializable {
    /**
     * Reads the five bits of a base32 value from the most significant bit down.
     */
    public static final int[] bitMasks = {16, 8, 4, 2, 1};
    public static final char[] base32Chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    /**
     * Reverse lookup from character to alphabet index, filled in the static block.
     */
    public static final Map<Character, Integer> charIndex = new HashMap();
    /**
     * Number of meaningful bits. Encoding caps it at 64, the width of bits.
     */
    public byte bitCount;
    /**
     * While a cell is being built, bits gather at the low end. After construction they are shifted
     * so the first bit sits at bit 63 and every bit below bitCount is zero.
     */
    public long bits;
    public BoundingBox bounds;

    static {
        for (int i = 0; i < base32Chars.length; i++) {
            charIndex.put(Character.valueOf(base32Chars[i]), Integer.valueOf(i));
        }
        new SparseArray<>();
    }

    public GeoHash() {
        this.bits = 0L;
        this.bitCount = (byte) 0;
    }

    public GeoHash(double latitude, double longitude, int precision) {
        this.bits = 0L;
        this.bitCount = (byte) 0;
        LatLng2 point = new LatLng2(latitude, longitude);
        // The cap keeps the loop from producing more bits than a long can hold.
        int min = Math.min(precision, 64);
        double[] latRange = {-90.0d, 90.0d};
        double[] lonRange = {-180.0d, 180.0d};
        int axis = 0;
        // Bits alternate between longitude and latitude, starting with longitude.
        while (this.bitCount < min) {
            if (axis != 0) {
                refine(point.latitude, latRange);
            } else {
                refine(point.longitude, lonRange);
            }
            // Toggling axis makes longitude take bits 1, 3, 5, and so on, and latitude take bits
            // 2, 4, 6, and so on.
            axis ^= 1;
        }
        setBounds(this, latRange, lonRange);
        // Left-aligns the result. For example, precision 25 shifts by 39. A precision of 64 shifts
        // by 0, which needs no special case.
        this.bits <<= 64 - min;
    }

    /**
     * Works like refine, but the caller supplies the bit instead of comparing a value with the
     * midpoint. The range still halves toward the chosen side.
     */
    public static void appendBit(GeoHash geoHash, double[] range, boolean bit) {
        double mid = (range[0] + range[1]) / 2.0d;
        if (bit) {
            geoHash.appendTrueBit();
            range[0] = mid;
            return;
        }
        geoHash.bitCount = (byte) (geoHash.bitCount + 1);
        geoHash.bits <<= 1;
        range[1] = mid;
    }

    /**
     * Each character adds five bits, high bit first, and the longitude/latitude alternation
     * carries across character boundaries. Example: "s" has index 24 = 11000, which gives
     * longitude bits 1,0,0 and latitude bits 1,0, so the cell covers latitude 0..45 and longitude
     * 0..45.
     */
    public static GeoHash decode(String hash) {
        double[] latRange = {-90.0d, 90.0d};
        double[] lonRange = {-180.0d, 180.0d};
        GeoHash geoHash = new GeoHash();
        boolean longitudeNext = true;
        for (int i = 0; i < hash.length(); i++) {
            // A character outside the lowercase alphabet, uppercase letters included, has no
            // entry, so intValue() throws NullPointerException.
            int value = charIndex.get(Character.valueOf(hash.charAt(i))).intValue();
            for (int j = 0; j < 5; j++) {
                int bitMask = bitMasks[j];
                boolean bit = (value & bitMask) != 0;
                if (longitudeNext) {
                    appendBit(geoHash, lonRange, bit);
                } else {
                    appendBit(geoHash, latRange, bit);
                }
                longitudeNext = !longitudeNext;
            }
        }
        new LatLng2((latRange[0] + latRange[1]) / 2.0d, (lonRange[0] + lonRange[1]) / 2.0d);
        setBounds(geoHash, latRange, lonRange);
        geoHash.bits <<= 64 - geoHash.bitCount;
        return geoHash;
    }

    /**
     * Five bits per character, capped at 60 bits (12 characters). For example, 7 characters give
     * 35 bits, and 13 characters still give 60.
     */
    public static GeoHash encode(double latitude, double longitude, int characters) {
        return new GeoHash(latitude, longitude, characters * 5 <= 60 ? characters * 5 : 60);
    }

    /**
     * Each argument is a pair of a right-aligned value and its bit count. Both arrays are
     * overwritten as their bits are consumed. Each value is left-aligned first, so its top bit is
     * always the next bit to take, and bits are taken alternately starting with longitude.
     */
    public GeoHash fromComponents(long[] lat, long[] lon) {
        GeoHash geoHash = new GeoHash();
        lat[0] = lat[0] << ((int) (64 - lat[1]));
        lon[0] = lon[0] << ((int) (64 - lon[1]));
        double[] latRange = {-90.0d, 90.0d};
        double[] lonRange = {-180.0d, 180.0d};
        int axis = 0;
        // For neighbours, the counts come from bitsPerAxis, so the rebuilt cell has exactly the
        // original bitCount.
        for (int i = 0; i < lat[1] + lon[1]; i++) {
            if (axis == 0) {
                appendBit(geoHash, lonRange, Long.MIN_VALUE == (lon[0] & Long.MIN_VALUE));
                lon[0] = lon[0] << 1;
            } else {
                appendBit(geoHash, latRange, Long.MIN_VALUE == (lat[0] & Long.MIN_VALUE));
                lat[0] = lat[0] << 1;
            }
            axis ^= 1;
        }
        geoHash.bits <<= 64 - geoHash.bitCount;
        setBounds(geoHash, latRange, lonRange);
        return geoHash;
    }

    /**
     * A value below the midpoint appends 0 and lowers the upper bound. Otherwise it appends 1 and
     * raises the lower bound. For example, longitude 0.0 on -180..180 sits exactly at the
     * midpoint, so it gives 1 and the range 0..180.
     */
    public final void refine(double value, double[] range) {
        double mid = (range[0] + range[1]) / 2.0d;
        if (value < mid) {
            this.bitCount = (byte) (this.bitCount + 1);
            this.bits <<= 1;
            range[1] = mid;
            return;
        }
        appendTrueBit();
        range[0] = mid;
    }

    public static void setBounds(GeoHash geoHash, double[] latRange, double[] lonRange) {
        geoHash.bounds = new BoundingBox(new LatLng2(latRange[0], lonRange[0]), new LatLng2(latRange[1], lonRange[1]));
    }

    /**
     * Needs bounds, which the no-argument constructor leaves null until setBounds runs.
     */
    public LatLng2 center() {
        BoundingBox boundingBox = this.bounds;
        return new LatLng2((boundingBox.minLat + boundingBox.maxLat) / 2.0d, (boundingBox.minLon + boundingBox.maxLon) / 2.0d);
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        GeoHash geoHash = (GeoHash) obj;
        // Compares the signed value of bits only. A set first bit (eastern longitudes) makes the
        // value negative, so those cells sort before western ones.
        return Long.valueOf(this.bits).compareTo(Long.valueOf(geoHash.bits));
    }

    public GeoHash east() {
        long[] latComponents = latComponents();
        long[] lonComponents = lonComponents();
        // Adding 1 to the longitude column moves one cell east. The mask then wraps the last
        // column to 0; with 3 longitude bits, 111 + 1 becomes 000.
        lonComponents[0] = lonComponents[0] + 1;
        lonComponents[0] = mask(lonComponents[0], lonComponents[1]);
        return fromComponents(latComponents, lonComponents);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GeoHash) {
            GeoHash geoHash = (GeoHash) obj;
            // Both fields must match. Bits alone would confuse a cell with a longer one whose
            // extra bits are zero.
            return geoHash.bitCount == this.bitCount && geoHash.bits == this.bits;
        }
        return false;
    }

    public final void appendTrueBit() {
        this.bitCount = (byte) (this.bitCount + 1);
        this.bits <<= 1;
        this.bits |= 1;
    }

    /**
     * Returns the latitude count, then the longitude count. An odd total gives the extra bit to
     * longitude, because it leads: 25 bits give [12, 13].
     */
    public int[] bitsPerAxis() {
        byte count = this.bitCount;
        return count % 2 == 0 ? new int[]{count / 2, count / 2} : new int[]{count / 2, (count / 2) + 1};
    }

    public boolean hasPrefix(GeoHash prefix) {
        long value = this.bits;
        int length = prefix.bitCount;
        // Shifting MIN_VALUE arithmetically by length-1 sets the top length bits, so length 3
        // gives 0xE000000000000000. Length 0 gives a zero mask, which matches only an all-zero
        // prefix. The test relies on prefix.bits being left-aligned with zeros below its count.
        return ((length == 0 ? 0L : Long.MIN_VALUE >> (length - 1)) & value) == prefix.bits;
    }

    /**
     * Two cells overlap when one lies inside the other, that is when either is a prefix of the
     * other.
     */
    public boolean overlaps(GeoHash other) {
        return hasPrefix(other) || other.hasPrefix(this);
    }

    @Override
    public int hashCode() {
        long value = this.bits;
        // 527 is 17*31. bitCount is mixed in so that equal bits with different counts usually hash
        // apart.
        return ((((int) (value ^ (value >>> 32))) + 527) * 31) + this.bitCount;
    }

    public long[] lonComponents() {
        // Longitude bits sit at the even positions counted from the top, so they are extracted
        // from bits unshifted.
        return new long[]{extractBits(this.bits, bitsPerAxis()[1]), bitsPerAxis()[1]};
    }

    public final long mask(long value, long length) {
        // Keeps the low length bits; length 3 gives -1 >>> 61 = 0b111. For length 0, Java reduces
        // the shift of 64 to 0, so the mask is all ones.
        return (-1L >>> ((int) (64 - length))) & value;
    }

    public GeoHash north() {
        long[] latComponents = latComponents();
        long[] lonComponents = lonComponents();
        // Stepping latitude by 1 moves one row north, and the top row wraps to row 0.
        latComponents[0] = latComponents[0] + 1;
        latComponents[0] = mask(latComponents[0], latComponents[1]);
        return fromComponents(latComponents, lonComponents);
    }

    public String toBase32() {
        // Only whole characters can be printed, so a count that is not a multiple of 5 yields an
        // empty string.
        if (this.bitCount % 5 != 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        long remaining = this.bits;
        for (int i = 0; i < ((int) Math.ceil(this.bitCount / 5.0d)); i++) {
            // The mask keeps the top five bits, and >>> 59 brings them down to an index from 0 to
            // 31. The shift after it exposes the next five.
            sb.append(base32Chars[(int) ((remaining & 0xf800000000000000L) >>> 59)]);
            remaining <<= 5;
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        if (this.bitCount % 5 == 0) {
            return String.format("%s -> %s -> %s", Long.toBinaryString(this.bits), this.bounds, toBase32());
        }
        return String.format("%s -> %s, bits: %d", Long.toBinaryString(this.bits), this.bounds, Byte.valueOf(this.bitCount));
    }

    public long[] latComponents() {
        // The one-bit shift brings the latitude bits, at odd positions, onto the positions that
        // extractBits reads.
        return new long[]{extractBits(this.bits << 1, bitsPerAxis()[0]), bitsPerAxis()[0]};
    }

    // Collects every second bit, starting at the top bit.
    public final long extractBits(long value, int count) {
        long result = 0;
        for (int i = 0; i < count; i++) {
            long bit = 1;
            if (Long.MIN_VALUE != (value & Long.MIN_VALUE)) {
                bit = 0;
            }
            result |= bit;
            value <<= 2;
            result <<= 1;
        }
        // The loop shifts result once more after the last bit, and this unsigned shift undoes
        // that. For example, top bits 1,x,0,x,1 with count 3 give 0b101.
        return result >>> 1;
    }

    public GeoHash south() {
        long[] latComponents = latComponents();
        long[] lonComponents = lonComponents();
        // Masking turns 0 - 1 into all ones within the latitude width, so the bottom row wraps to
        // the top row.
        latComponents[0] = latComponents[0] - 1;
        latComponents[0] = mask(latComponents[0], latComponents[1]);
        return fromComponents(latComponents, lonComponents);
    }

    public GeoHash west() {
        long[] latComponents = latComponents();
        long[] lonComponents = lonComponents();
        lonComponents[0] = lonComponents[0] - 1;
        lonComponents[0] = mask(lonComponents[0], lonComponents[1]);
        return fromComponents(latComponents, lonComponents);
    }
}
