/*
 * Immutable calendar descriptor holding an id, name and color, with value equality over all three
 * fields.
 */
package app.popup.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AppCalendar {

    public final int calendarId;

    public final String calendarName;

    public final int color;

    public AppCalendar(int id, String name, int color) {
        // Only the name must be non-null; id and color accept any int.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        this.calendarId = id;
        this.calendarName = name;
        this.color = color;
    }

    /**
     * getName returns the calendarName field.
     */
    public final String getName() {
        return calendarName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppCalendar) {
                AppCalendar other = (AppCalendar) o;
                if (this.calendarId == other.calendarId && Intrinsics.areEqual(this.calendarName, other.calendarName) && this.color == other.color) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.calendarId * 31;
        String name = this.calendarName;
        // Folds the fields in order: id 2, name hash h and color 5 give (62 + h) * 31 + 5.
        return ((result + (name != null ? name.hashCode() : 0)) * 31) + this.color;
    }

    @Override
    public String toString() {
        return "AppCalendar(id=" + this.calendarId + ", name=" + this.calendarName + ", color=" + this.color + ")";
    }
}
