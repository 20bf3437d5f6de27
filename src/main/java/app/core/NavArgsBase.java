/*
 * Empty class with no members; one LoginEmailFragmentArgs constructor accepts it but ignores it.
 */
package app.core;

public class NavArgsBase {
}
