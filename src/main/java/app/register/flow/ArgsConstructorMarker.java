/*
 * Empty type passed as the last argument of ActionToRegisterCodeFragment's constructor, which
 * never reads it.
 */
package app.register.flow;

public class ArgsConstructorMarker {
    public ArgsConstructorMarker() {
    }
}
