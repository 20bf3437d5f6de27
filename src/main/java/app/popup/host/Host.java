/*
 * Hostname paired with a mutable request count, with equality and hashing over both fields.
 * Incrementing requestCount therefore changes both the result of equals and the hash code.
 */
package app.popup.host;

import kotlin.jvm.internal.Intrinsics;

public final class Host {
    public final String hostname;

    public int requestCount;

    // Bit 2 of defaultsMask replaces requestCount with its default of 1
    public Host(String hostname, int requestCount, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            requestCount = 1;
        }
        // The hostname must be non-null whether or not the default count is applied.
        if (hostname == null) {
            Intrinsics.checkNotNullParameter(null, "hostname");
            throw null;
        }
        this.hostname = hostname;
        this.requestCount = requestCount;
    }

    public final String getHostname() {
        return hostname;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Host) {
                Host other = (Host) o;
                if (Intrinsics.areEqual(this.hostname, other.hostname) && this.requestCount == other.requestCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.hostname;
        // The hostname hash is multiplied by 31 and the count is added, so each extra request
        // raises the hash by 1.
        return (name != null ? name.hashCode() : 0) * 31 + this.requestCount;
    }

    @Override
    public String toString() {
        // toString labels requestCount as amountOfRequests.
        return "Host(hostname=" + this.hostname + ", amountOfRequests=" + this.requestCount + ")";
    }
}
