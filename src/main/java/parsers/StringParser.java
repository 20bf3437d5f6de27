/*
 * Reads a stream line by line into one string. Line breaks are dropped, and an I/O failure returns
 * null.
 */
package parsers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringParser implements Parser<String> {
    @Override
    public String parse(InputStream inputStream) {
        try {
            // No charset is given, so the reader decodes with the platform default.
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream), 4096);
            StringBuilder strBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = streamReader.readLine()) != null) {
                strBuilder.append(inputStr);
            }
            String value = strBuilder.toString();
            streamReader.close();
            return value;
        } catch (IOException e) {
            return null;
        }
    }
}
