/*
 * Comparator that orders AudioQueueItems by descending priority, because it subtracts a's priority
 * from b's. For example, a=1 and b=5 gives 4, so b sorts first.
 */
package app.audio;

import java.util.Comparator;

public final class FocusComparator<T> implements Comparator<T> {

    public static final FocusComparator INSTANCE = new FocusComparator();

    public FocusComparator() {
    }

    @Override
    public final int compare(T a, T b) {
        // Both arguments are cast, so elements that aren't AudioQueueItems throw
        // ClassCastException.
        int priority = ((AudioQueuePlayer.AudioQueueItem) b).getPriority();
        return priority - ((AudioQueuePlayer.AudioQueueItem) a).getPriority();
    }
}
