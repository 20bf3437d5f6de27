/*
 * Callback that receives one string key-value pair as a Map.Entry.
 */
package app.callbacks.entry;

import java.util.Map;

public interface EntryCallback {

    void onEntry(Map.Entry<String, String> entry);
}
