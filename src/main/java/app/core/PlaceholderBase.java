/*
 * Empty class declaring no fields, constructors or methods beyond those inherited from Object.
 */
package app.core;

public class PlaceholderBase {
}
