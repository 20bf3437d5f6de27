package com.garvevo.mobilesdk.publisher.vast;

/**
 * A bit-mask helper class, that simplifies creating fetch requests.
 */
public class VastModelBitMaskFlags {
    /**
     * Each flag is a distinct bit, so flags combine with bitwise OR, e.g. PREROLL|POSTROLL =
     * 0x0005.
     */
    public static final int FLAG_PREROLL = 0x0001;
    public static final int FLAG_MIDROLL = 0x0002;
    public static final int FLAG_POSTROLL = 0x0004;
    public static final int FLAG_OVERLAY = 0x0008;
    public static final int FLAG_COMPANION_TOP = 0x0010;
    public static final int FLAG_COMPANION_BOTTOM = 0x0020;
    public static final int FLAG_COMPANION_LEFT = 0x0040;
    public static final int FLAG_COMPANION_RIGHT = 0x0080;

    public final int option;

    public VastModelBitMaskFlags(int bitMask) {
        option = bitMask;
    }

    public int getOption() {
        return this.option;
    }

    /**
     * Checks if a specific flag is present.
     *
     * @param flag The flag to check for.
     * @return True, if the flag is present. False otherwise.
     */
    public boolean hasFlag(int flag) {
        // True when any bit of flag is set, so passing a combined mask such as 0x0003 checks for
        // either pre-roll or mid-roll, not both.
        return (flag & option) != 0;
    }
}
