/*
 * Empty class used as the marker parameter type of the password-step directions constructors.
 */
package app.register.flow;

public class PasswordArgsDefaultMarker {
}
