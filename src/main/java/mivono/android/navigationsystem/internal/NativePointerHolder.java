package mivono.android.navigationsystem.internal;

/**
 * Base of the Java objects that stand for a native object: holds its pointer and, when it owns the
 * native object, frees it through destroy once this holder is collected.
 */
public abstract class NativePointerHolder {
    private final long nativePointer;
    private final boolean own;

    /**
     * Owns the native object, so collecting this holder frees it.
     */
    public NativePointerHolder(long nativePointer) {
        this(nativePointer, true);
    }

    /**
     * Pass own as false when something else frees the native object; destroy is then never called
     * from here.
     */
    public NativePointerHolder(long nativePointer, boolean own) {
        this.nativePointer = nativePointer;
        this.own = own;
    }

    public long getNativePointer() {
        return nativePointer;
    }

    public abstract void destroy(long nativePointer);

    @Override
    protected void finalize() throws Throwable {
        if (own) {
            // Runs on the finalizer thread some time after collection, not at a known moment.
            destroy(nativePointer);
        }
        super.finalize();
    }
}
