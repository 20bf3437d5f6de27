package androidx.collection;

/** Stand-in for AndroidX LruCache: the platform android.util.LruCache. */
public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
