/** Stand-in for StandOut's StandOutFlags: the window flag bits that subclasses return from getFlags. */
package wei.mark.standout.constants;

public class StandOutFlags {
    public static final int FLAG_DECORATION_SYSTEM = 1;
    public static final int FLAG_FORCE_CLOSE_ENABLE = 1 << 1;
}
