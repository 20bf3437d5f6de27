/*
 * Value type for the GPS connection bus, pairing a GPS-available flag with a log text that must
 * not be null. Equality and hashing use both fields, so two entries with the same flag and the
 * same text are equal.
 */
package n.a.f.o.connection;

import kotlin.jvm.internal.Intrinsics;

public final class GpsConnectionLogEntry {
    public final boolean hasGpsConnection;
    public final String log;

    public GpsConnectionLogEntry(boolean hasGpsConnection, String log) {
        if (log != null) {
            this.hasGpsConnection = hasGpsConnection;
            this.log = log;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "log");
        throw null;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GpsConnectionLogEntry) {
                GpsConnectionLogEntry other = (GpsConnectionLogEntry) o;
                if (hasGpsConnection == other.hasGpsConnection && Intrinsics.areEqual((Object) log, (Object) other.log)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With the flag true and log a, the hash is 1 * 31 + 97 = 128; with the flag false it is
        // 97.
        int hasGps = this.hasGpsConnection ? 1 : 0;
        int i = (hasGps != 0 ? 1 : hasGps) * 31;
        String log = this.log;
        return i + (log != null ? log.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GpsConnectionLogWrapper(hasGpsConnection=" + hasGpsConnection + ", log=" + log + ")";
    }
}
