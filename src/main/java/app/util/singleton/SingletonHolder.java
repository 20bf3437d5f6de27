/*
 * Lazily creates one T from an application Context on the first request and returns that same
 * instance afterwards. A volatile field and a lock give double-checked creation. The creator runs
 * once on success and is then released.
 */
package app.util.singleton;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T> {
    public Function1<? super Context, ? extends T> creator;
    /**
     * Volatile, so a thread on the unlocked fast path sees a fully built instance.
     */
    public volatile T singletonInstance;

    public SingletonHolder(Function1<? super Context, ? extends T> creator) {
        if (creator != null) {
            this.creator = creator;
        } else {
            Intrinsics.checkNotNullParameter(null, "creator");
            throw null;
        }
    }

    private final void setSingletonInstance(T instance) {
        // Keeps the first stored value, so an instance is never replaced.
        if (this.singletonInstance == null) {
            this.singletonInstance = instance;
        }
    }

    public final T getInstance(Context context) {
        if (context != null) {
            T instance = this.singletonInstance;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first read and taking the lock.
                T current = this.singletonInstance;
                if (current != null) {
                    return current;
                }
                Function1<? super Context, ? extends T> creator = this.creator;
                if (creator != null) {
                    // The creator always receives the application context rather than the caller's
                    // context, such as an activity.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "arg.applicationContext");
                    setSingletonInstance(creator.invoke(applicationContext));
                    // If the creator throws, this line is never reached, so a later call can
                    // retry. If it returns null, the creator is already cleared here, and this
                    // call and every later one fail with a null-pointer error.
                    this.creator = null;
                    T created = this.singletonInstance;
                    if (created != null) {
                        return created;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "arg");
            throw null;
        }
    }
}
