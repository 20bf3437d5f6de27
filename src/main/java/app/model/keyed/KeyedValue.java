package app.model.keyed;

/**
 * Model representing a keyed value, which can be used to store data keyed by {@link #key}
 */

public class KeyedValue<T> {
    /**
     * Key, used for lookup and uniqueness
     */
    public String key;

    /**
     * Associated value
     */
    public T value;

    public KeyedValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the key; two entries with different values but the same key are
        // equal. A null key throws here and in hashCode.
        return o != null && o instanceof KeyedValue && ((KeyedValue) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
