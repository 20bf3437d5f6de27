package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX DiffUtil: compares the old and new lists item by item; when every position
 * holds the same item only the changed ones are rebound, otherwise the whole list is.
 */
public class DiffUtil {
    public static DiffResult calculateDiff(Callback callback) {
        int oldSize = callback.getOldListSize(), newSize = callback.getNewListSize();
        boolean sameItems = oldSize == newSize;
        boolean[] changed = new boolean[newSize];
        for (int i = 0; sameItems && i < newSize; i++) {
            sameItems = callback.areItemsTheSame(i, i);
            changed[i] = sameItems && !callback.areContentsTheSame(i, i);
        }
        // Any insert, remove or move rebinds everything here; AndroidX dispatches exact inserts,
        // removes and moves.
        return new DiffResult(sameItems ? changed : null);
    }

    /** Says how two lists differ. */
    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public static class DiffResult {
        final boolean[] changed;

        DiffResult(boolean[] changed) {
            this.changed = changed;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            if (changed == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            for (int i = 0; i < changed.length; i++) if (changed[i]) adapter.notifyItemChanged(i);
        }
    }
}
