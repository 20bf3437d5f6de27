/*
 * Empty type; RegisterCodeToReceiveNewsAction's public constructor takes one and ignores it.
 */
package app.register.flow;

public class RegisterNoArgs {
}
