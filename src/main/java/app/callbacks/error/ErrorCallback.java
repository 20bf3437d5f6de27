/*
 * Callback that receives a Parse ParseException when an operation fails.
 */
package app.callbacks.error;

import com.parse.ParseException;

public interface ErrorCallback {
    void onError(ParseException e);
}
