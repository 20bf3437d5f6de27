/*
 * Pairs a PaymentStatus with optional content of any type in final fields, with equality, hashing
 * and text output that tolerate null in either field.
 */
package app.result.parking;

import app.model.PaymentStatus;

/**
 * Result for 4411 parking
 *
 * TODO Implement this in a nice way... and use this in Angular as well
 */

public final class Parking4411Result<T> {
    /**
     * Status of the response
     */
    public final PaymentStatus responseStatus;

    /**
     * Optional content (can be empty)
     */
    public final T content;

    /**
     * Either argument may be null; equals, hashCode and toString all handle that.
     */
    public Parking4411Result(PaymentStatus responseStatus, T content) {
        this.responseStatus = responseStatus;
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        // The type argument is erased at runtime, so two results with different T but equal status
        // and content compare equal.
        if (this != o) {
            if (o instanceof Parking4411Result) {
                Parking4411Result<?> other = (Parking4411Result<?>) o;
                if ((responseStatus == null ? other.responseStatus == null : responseStatus.equals(other.responseStatus))
                        && (content == null ? other.content == null : content.equals(other.content))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The status hash times 31 plus the content hash, with null counted as 0 for each.
        int result = (responseStatus != null ? responseStatus.hashCode() : 0) * 31;
        return result + (content != null ? content.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Parking4411Result(responseStatus=" + responseStatus + ", content=" + content + ")";
    }
}
