/*
 * Immutable value for a warning tied to a Location, holding a title, an icon resource id and start
 * and end color ints. equals, hashCode and toString all use these same five fields.
 */
package warnings;

import android.location.Location;

import java.util.Objects;

/**
 * Early warning for a location, with a title, an icon resource and start and end colors.
 */
public final class EarlyWarning {
    public final Location location;
    public final String title;
    public final int iconResource;
    public final int startColor;
    public final int endColor;

    public EarlyWarning(Location location, String title, int iconResource, int startColor, int endColor) {
        this.location = location;
        this.title = title;
        this.iconResource = iconResource;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EarlyWarning)) {
            return false;
        }
        EarlyWarning other = (EarlyWarning) o;
        // Objects.equals lets location and title be null on either side, with null equal only to
        // null. A non-null location is compared through its own equals, and the three ints are
        // compared directly.
        return Objects.equals(location, other.location)
                && Objects.equals(title, other.title)
                && iconResource == other.iconResource
                && startColor == other.startColor
                && endColor == other.endColor;
    }

    @Override
    public int hashCode() {
        // A null location or title adds 0. The fields enter the multiply-by-31 chain in the same
        // order that equals compares them.
        int result = location != null ? location.hashCode() : 0;
        result = result * 31 + (title != null ? title.hashCode() : 0);
        result = result * 31 + iconResource;
        result = result * 31 + startColor;
        result = result * 31 + endColor;
        return result;
    }

    @Override
    public String toString() {
        // The location is printed through its own toString, and a null location or title appears
        // as "null".
        return "EarlyWarning(location=" + location
                + ", title=" + title
                + ", iconResource=" + iconResource
                + ", startColor=" + startColor
                + ", endColor=" + endColor + ")";
    }
}
