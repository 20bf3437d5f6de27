/*
 * Empty class used as a parameter type by the email directions constructor.
 */
package app.register.flow;

public class EmailArgsDefaultMarker {
}
