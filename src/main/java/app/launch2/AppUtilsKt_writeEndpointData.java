package app.launch2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import j.a.a.a.StreamsKt;

import m.Unit;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Copies the given stream into the parking endpoint data file, closing both streams.
 */
public final class AppUtilsKt_writeEndpointData extends Lambda implements Function0<Unit> {
    /**
     * The stream is closed by this lambda, so callers must not reuse it afterwards.
     */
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
            // Same file name that loadZones reads from; both must change together.
            File file = new File(task.context.getFilesDir(), "parking4411_endpoint_data");
            InputStream input = inputStream;
            // A null stream writes nothing and leaves any existing file in place.
            if (input != null) {
                Throwable inputError = null;
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    Throwable outputError = null;
                    try {
                        // The trailing 2 is a default-arguments mask, so the default buffer size
                        // is used.
                        StreamsKt.copyTo(input, output, 0, 2);
                    } catch (Throwable t) {
                        outputError = t;
                        throw t;
                    } finally {
                        // Closing passes on the copy error, so a failing close does not hide the
                        // original exception.
                        StreamsKt.closeFinally(output, outputError);
                    }
                } catch (Throwable t) {
                    inputError = t;
                    throw t;
                } finally {
                    StreamsKt.closeFinally(input, inputError);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged so runSafely can handle it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
