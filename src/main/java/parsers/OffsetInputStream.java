package parsers;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream wrapper that turns every byte read into an adjusted byte, using a step table keyed on the
 * running count of bytes.
 */
public class OffsetInputStream extends FilterInputStream {

    public OffsetInputStream(InputStream in) {
        super(in);
    }

    // Number of bytes decoded so far
    public int position = 0;

    /**
     * Returns the adjusted byte after checking for offsets and subtracting them.
     *
     * @param b byte to 'decode'.
     * @return adjusted byte
     */
    public final byte decodeByte(int b) {
        // The result depends on how many bytes came before. Past the last threshold in the table,
        // the amount subtracted is the position minus a fixed constant.
        int subtract = position - 19439;
        // The scan starts at tableIndex, not 0. This only works while position rises, which the
        // read methods keep true.
        for (int i = tableIndex; i < offsets.length; i += 2) {
            if (position <= offsets[i]) {
                // For example, at position 0 the first pair applies (0 <= 22), so subtract is 1 +
                // 0 and every byte drops by 1.
                subtract = offsets[i + 1] + position;
                tableIndex = i;
                break;
            }
        }
        // Every call counts one byte, so a byte that is decoded twice would shift all later
        // results.
        position++;
        return (byte) (b - subtract);
    }

    /**
     * Skip in the input stream, resets offset position in table and current bytes position.
     *
     * @param n number of bytes to skip
     */
    @Override
    public long skip(long n) throws IOException {
        // The position becomes the count actually skipped, as returned by the wrapped stream.
        n = super.skip(n);
        // New file position
        position = (int) n;
        // Back to start of table
        tableIndex = 0;
        return n;
    }

    /**
     * Pairs of (position limit, base). Limits must stay in rising order, and the array length must
     * stay even for offsets[i + 1].
     */
    public static final int[] offsets = {
            22, 1,
            112, -9,
            234, -15,
            311, -127,
            422, -144,
            540, -224,
            758, -324,
            1252, -649,
            2019, -1231,
            3058, -1945,
            4014, -2299,
            5011, -2387,
            6025, -4688,
            7102, -5117,
            8032, -6226,
            9012, -7845,
            10111, -8543,
            11204, -9219,
            12301, -11381,
            13406, -11922,
            14204, -12234,
            15107, -13237,
            16610, -14121,
            17533, -15767,
            18356, -16424,
            19389, -17222,
            20212, -18443
    };

    public int tableIndex = 0;

    @Override
    public int read() throws IOException {
        // End of stream is passed through undecoded and leaves the position unchanged.
        int b = in.read();
        if (b == -1) {
            return -1;
        }
        return decodeByte(b) & 0xFF;
    }

    @Override
    public int read(byte[] buf) throws IOException {
        // Only the r bytes read are decoded. When r is -1 at end of stream, nothing is decoded.
        int r = in.read(buf);
        for (int i = 0; i < r; i++) {
            buf[i+0] = decodeByte(buf[i+0]);
        }
        return r;
    }

    @Override
    public int read(byte[] buf, int offset, int len) throws IOException {
        int r = in.read(buf, offset, len);
        for (int i = 0; i < r; i++) {
            buf[i+offset] = decodeByte(buf[i+offset]);
        }
        return r;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
