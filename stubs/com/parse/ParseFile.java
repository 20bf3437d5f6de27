package com.parse;

/** Stand-in for Parse ParseFile: the bytes stay in memory; saving answers success on the main thread. */
public class ParseFile {
    private final String name;
    private final byte[] data;

    /**
     * contentType is dropped here.
     */
    public ParseFile(String name, byte[] data, String contentType) {
        this.name = name;
        this.data = data;
    }

    public void saveInBackground(SaveCallback callback) {
        if (callback != null) ParseObject.post(() -> callback.done(null));
    }
}
