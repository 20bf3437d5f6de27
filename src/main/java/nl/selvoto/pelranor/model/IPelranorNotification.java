/*
 * Defines the full set of readable and writable properties of a notification: its type, texts, two
 * colors, timestamp, distances, heading, position and speed, plus a title built with a Context.
 * PelranorNotification implements it, and its Parcel writing and reading go through these same
 * getters and setters, so a new property needs a slot in both sequences.
 */
package nl.selvoto.pelranor.model;

import android.content.Context;

/**
 * The getters and setters must be kept in step with the Parcel read and write order in
 * PelranorNotification.
 */
public interface IPelranorNotification
{
    PelranorTypeEnum getType();

    String getCode();

    String getName();

    String getDescription();

    String getTitle();

    int getStartColor();

    int getEndColor();

    int getTimestamp();

    String getFreetext();

    double getMaxDistance();

    double getDistance();

    float getHeading();

    double getLatitude();

    double getLongitude();

    double getSpeed();

    /**
     * Takes a Context because the implementation builds the title from a string resource rather
     * than from a stored field.
     */
    String getNotificationTitle(Context context);

    void setType(PelranorTypeEnum type);

    void setCode(String code);

    void setName(String name);

    void setDescription(String description);

    void setTitle(String title);

    void setStartColor(int startColor);

    void setEndColor(int endColor);

    void setTimestamp(int timestamp);

    void setFreetext(String freetext);

    void setMaxDistance(double maxDistance);

    void setDistance(double distance);

    void setHeading(float heading);

    void setLatitude(double latitude);

    void setLongitude(double longitude);

    void setSpeed(double speed);
}
