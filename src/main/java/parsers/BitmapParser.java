/*
 * Decodes a whole input stream into an Android bitmap through BitmapFactory and returns it as a
 * plain Object.
 */
package parsers;

import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapParser implements Parser {
    @Override
    public Object parse(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }
}
