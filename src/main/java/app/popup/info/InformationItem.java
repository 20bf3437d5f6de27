/*
 * Immutable information entry pairing a priority and an alert type with optional message text.
 * Equality and hashing cover all three fields, so the class can serve as a value key or a list
 * element to compare.
 */
package app.popup.info;

import app.model.AlertType;
import app.model.Priority;

import kotlin.jvm.internal.Intrinsics;

public final class InformationItem {

    public final Priority priority;

    public final AlertType type;
    public final String message;

    public InformationItem(Priority priority, AlertType type, String message) {
        // Priority and type must be non-null; the message is the only field allowed to be null.
        if (priority == null) {
            Intrinsics.checkNotNullParameter(null, "priority");
            throw null;
        }
        if (type == null) {
            Intrinsics.checkNotNullParameter(null, "type");
            throw null;
        }
        this.priority = priority;
        this.type = type;
        this.message = message;
    }

    public final AlertType getType() {
        return type;
    }


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InformationItem) {
                InformationItem other = (InformationItem) o;
                // areEqual treats two null messages as equal, so items that differ only by both
                // lacking a message compare equal.
                if (Intrinsics.areEqual(this.priority, other.priority) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.message, other.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Priority priority = this.priority;
        int result = (priority != null ? priority.hashCode() : 0) * 31;
        AlertType alertType = this.type;
        result = (result + (alertType != null ? alertType.hashCode() : 0)) * 31;
        String message = this.message;
        // A null message contributes 0, so the hash reduces to (priority hash * 31 + type hash) *
        // 31.
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InformationItem(priority=" + this.priority + ", type=" + this.type + ", message=" + this.message + ")";
    }
}
