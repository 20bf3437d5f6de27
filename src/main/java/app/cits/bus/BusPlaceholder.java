/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package app.cits.bus;

public class BusPlaceholder {
}
