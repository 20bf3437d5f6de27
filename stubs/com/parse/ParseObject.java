package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Parse ParseObject: fields kept in memory for the run (there is no Parse server).
 * Saving keeps the fields as they are, gives the object an id and answers success on the main
 * thread; fetching answers with the object itself.
 */
public class ParseObject {
    private final Map<String, Object> fields = new HashMap<>();
    private String objectId;

    ParseObject() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public String getObjectId() {
        return objectId;
    }

    void assignObjectId() {
        if (objectId == null) objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /**
     * A null value is stored here; Parse's put throws IllegalArgumentException for it.
     */
    public void put(String key, Object value) {
        fields.put(key, value);
    }

    public Object get(String key) {
        return fields.get(key);
    }

    public boolean has(String key) {
        return fields.containsKey(key);
    }

    public void remove(String key) {
        fields.remove(key);
    }

    public String getString(String key) {
        Object value = fields.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public Date getDate(String key) {
        Object value = fields.get(key);
        return value instanceof Date ? (Date) value : null;
    }

    @SuppressWarnings("unchecked")
    public <V> Map<String, V> getMap(String key) {
        Object value = fields.get(key);
        return value instanceof Map ? (Map<String, V>) value : null;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        assignObjectId();
        if (callback != null) post(() -> callback.done(null));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> void fetchInBackground(GetCallback<T> callback) {
        if (callback != null) post(() -> callback.done((T) this, null));
    }
}
