/*
 * Holds an int default of zero and a fixed array of four int constants.
 */
package app.ids;

public final class ResourceIds {

    public static final int defaultValue = 0;
    public static final int[] resourceIds = {2130968730, 2130968731, 2130968732, 2130968733};
}
