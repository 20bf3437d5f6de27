package app.misc;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A helper data structure that holds a road name together with
 * its number of occurrences and its index.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class RoadNameOccurrence {

    /**
     * Road name of the statement itself.
     */
    @NotNull public final String name;

    /**
     * Amount of occurrences with this same [name].
     */
    public final int occurrences;

    /**
     * The sequence of the Road name.
     */
    public final int index;

    public RoadNameOccurrence(@NotNull String name, int occurrences, int index) {
        this.name = name;
        this.occurrences = occurrences;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RoadNameOccurrence) {
            RoadNameOccurrence other = (RoadNameOccurrence) o;
            // All three fields take part in equality, so the same name at another index is a
            // different value.
            return Objects.equals(name, other.name) && occurrences == other.occurrences && index == other.index;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: name hash h, occurrences 2, index 5 gives (h*31+2)*31+5. This stays consistent
        // with equals.
        return ((name != null ? name.hashCode() : 0) * 31 + occurrences) * 31 + index;
    }

    @Override
    public String toString() {
        return "RoadNameWithOccurrencesAndIndex(name=" + name + ", occurrences=" + occurrences + ", index=" + index + ")";
    }

}
