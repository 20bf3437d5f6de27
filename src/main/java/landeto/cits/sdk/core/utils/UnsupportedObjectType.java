/*
 * Checked exception that carries only a caller-supplied message.
 */
package landeto.cits.sdk.core.utils;

public class UnsupportedObjectType extends Exception {

    public UnsupportedObjectType(String message) {
        super(message);
    }
}
