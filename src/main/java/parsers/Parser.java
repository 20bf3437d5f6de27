/*
 * Declares one method that turns an input stream into a value of the type parameter.
 */
package parsers;

import java.io.InputStream;

public interface Parser<T> {
    T parse(InputStream inputStream);
}
