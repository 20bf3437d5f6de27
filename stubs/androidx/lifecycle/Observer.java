package androidx.lifecycle;

/** Stand-in for AndroidX lifecycle Observer: receives LiveData values. */
public interface Observer<T> {
    void onChanged(T t);
}
