package com.garvevo.mobilesdk.publisher.bridge.mraid.w3ccalendar;

import java.util.Calendar;

/** Stand-in for the Garvevo ad SDK's W3CCalendarEvent: a calendar event an ad asks to add (W3C calendar API). */
public class W3CCalendarEvent {
    public enum Status {
        PENDING, TENTATIVE, CONFIRMED, CANCELLED
    }

    public enum Transparency {
        TRANSPARENT, OPAQUE
    }

    private final String id;
    private final String description;
    private final String location;
    private final String summary;
    private final Calendar start;
    private final Calendar end;
    private final Status status;
    private final Transparency transparency;
    private W3CCalendarRepeatRule recurrence;

    public W3CCalendarEvent(String id, String description, String location, String summary, Calendar start,
                            Calendar end, Status status, Transparency transparency) {
        this.id = id;
        this.description = description;
        this.location = location;
        this.summary = summary;
        this.start = start;
        this.end = end;
        this.status = status;
        this.transparency = transparency;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getSummary() {
        return summary;
    }

    public Calendar getStart() {
        return start;
    }

    public Calendar getEnd() {
        return end;
    }

    public Status getStatus() {
        return status;
    }

    public Transparency getTransparency() {
        return transparency;
    }

    public W3CCalendarRepeatRule getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(W3CCalendarRepeatRule recurrence) {
        this.recurrence = recurrence;
    }
}
