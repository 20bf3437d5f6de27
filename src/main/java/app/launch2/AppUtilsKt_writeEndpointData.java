/*
 * Background body that streams a downloaded payload into the endpoint data file in the app's files
 * directory, replacing what was there. Parking4411LaunchTask.writeEndpointData runs it through
 * runSafely and treats a non-null result as success. On every path both streams are closed, the
 * output before the input, and any failure is rethrown unchanged.
 */
package app.launch2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Copies the given stream into the parking endpoint data file, closing both streams.
 */
public final class AppUtilsKt_writeEndpointData extends Lambda<Unit> implements Function0<Unit> {
    public final Parking4411LaunchTask task;
    public final InputStream inputStream;

    public AppUtilsKt_writeEndpointData(Parking4411LaunchTask task, InputStream inputStream) {
        super(0);
        this.task = task;
        this.inputStream = inputStream;
    }

    @Override
    public Unit invoke() {
        try {
            // Same file name that loadZones reads back, so the two must stay in step.
            File file = new File(task.context.getFilesDir(), "parking4411_endpoint_data");
            InputStream input = inputStream;
            // A null stream writes nothing, leaves any earlier file in place and still returns
            // Unit.
            if (input != null) {
                Throwable inputError = null;
                try {
                    // The output is opened inside the input's try, so the input is still closed
                    // when creating the file fails.
                    FileOutputStream output = new FileOutputStream(file);
                    Throwable outputError = null;
                    try {
                        // copyTo's default buffer size is used.
                        ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Throwable t) {
                        outputError = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(output, outputError);
                    }
                } catch (Throwable t) {
                    inputError = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(input, inputError);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrown as is, so runSafely sees the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
