/*
 * Turns a string into a text of '0' and '1' characters, eight per byte of its default-charset
 * encoding, with each bit kept or flipped by a mask looked up per bit position in bitTransitions.
 * encodeToBits keeps one running bit position across all bytes and finds that position's mask bit
 * by scanning the pairs in order.
 */
package app.data;

public final class BitStringEncoder {

    // Pairs of (last bit position, mask bit); positions past the table use mask bit 1.
    public static final int[] bitTransitions = new int[]{
            6, 1,
            12, 0,
            24, 1,
            31, 0,
            42, 1,
            51, 0,
            75, 1,
            124, 0,
            209, 1,
            308, 0,
            404, 1,
            501, 0,
            623, 1,
            710, 0,
            830, 1,
            906, 0,
            1011, 1,
            1104, 0,
            1201, 1,
            1306, 0,
            1404, 1,
            1507, 0,
            1610, 1,
            1733, 0,
            1856, 1,
            1989, 0
    };

    // Writes every input bit XOR-ed with the mask bit of its position, as '0' and '1' characters.
    public static String encodeToBits(final String input) {
        final byte[] inputBytes = input.getBytes();
        final StringBuilder result = new StringBuilder(inputBytes.length * 8);
        int counterTransitions = 0;
        int totalCounter = 0;
        for (int counterBytes = 0; counterBytes < inputBytes.length; counterBytes++) {
            byte eachByte = inputBytes[counterBytes];
            // Bits 7 down to 0 emit each byte most significant bit first.
            for (int counterBits = 7; counterBits >= 0; counterBits--) {
                int bitFromTransitionList = 1;
                // The scan resumes at the pair found for the previous position, since positions
                // only grow. At position 7 the pair (6, 1) is passed and (12, 0) gives mask bit 0,
                // so that bit is copied unchanged.
                int counterInternal = counterTransitions;
                while (counterInternal < bitTransitions.length) {
                    if (totalCounter <= bitTransitions[counterInternal]) {
                        bitFromTransitionList = bitTransitions[counterInternal + 1];
                        break;
                    } else {
                        counterInternal += 2;
                    }
                }
                // Mask 1 looks for input 0, so input 0 writes '1' and input 1 writes '0'; mask 0
                // looks for 1 and copies the bit.
                int bitToLookFor = bitFromTransitionList == 0 ? 1 : 0;
                int bitFromString = ((eachByte >> counterBits) & 1) > 0 ? 1 : 0;
                int match = bitToLookFor == bitFromString ? 1 : 0;
                result.append(match != 0 ? '1' : '0');
                // Once the scan runs off the table, counterInternal equals its length, so the
                // while loop is skipped and the default mask bit 1 holds for the rest.
                counterTransitions = counterInternal;
                totalCounter++;
            }
        }

        return result.toString();
    }
}
