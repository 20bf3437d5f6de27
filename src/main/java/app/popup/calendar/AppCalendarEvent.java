/*
 * Immutable snapshot of one calendar event: id, title, location text, start time and all-day flag.
 * Equality compares all five fields, and the hash folds them in the same order.
 */
package app.popup.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AppCalendarEvent {

    public final int eventId;

    public final String eventName;

    public final String locationName;

    public final long startTime;

    public final boolean allDay;


    public AppCalendarEvent(int id, String name, String locationName, long startTime, boolean allDayEvent) {
        // Both the name and the location must be non-null; an event without a location therefore
        // needs a non-null placeholder from the caller.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (locationName == null) {
            Intrinsics.checkNotNullParameter(null, "locationName");
            throw null;
        }
        this.eventId = id;
        this.eventName = name;
        this.locationName = locationName;
        this.startTime = startTime;
        this.allDay = allDayEvent;
    }

    public final String getLocationName() {
        return locationName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppCalendarEvent) {
                AppCalendarEvent other = (AppCalendarEvent) o;
                // The start time is compared exactly, so two events that differ only in startTime
                // are unequal.
                if (this.eventId == other.eventId && Intrinsics.areEqual(this.eventName, other.eventName) && Intrinsics.areEqual(this.locationName, other.locationName) && this.startTime == other.startTime && this.allDay == other.allDay) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.eventId * 31;
        String name = this.eventName;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String location = this.locationName;
        result = (result + (location != null ? location.hashCode() : 0)) * 31;
        // Folds the 64-bit start time into an int by XORing its high and low halves; 2^32 + 1
        // becomes 1 ^ 1, contributing 0.
        int result2 = (result + (int) (this.startTime ^ (this.startTime >>> 32))) * 31;
        boolean allDayEvent = this.allDay;
        // The all-day flag adds 1 when true and 0 when false.
        return result2 + (allDayEvent ? 1 : 0);
    }

    @Override
    public String toString() {
        // toString labels the allDay field as isAllDayEvent.
        return "AppCalendarEvent(id=" + this.eventId + ", name=" + this.eventName + ", locationName=" + this.locationName + ", startTime=" + this.startTime + ", isAllDayEvent=" + this.allDay + ")";
    }
}
