/*
 * Empty class used as a parameter type by the name-step directions constructor.
 */
package app.register.flow;

public class NameArgsDefaultMarker {
}
