package androidx.room;

import android.content.Context;

/** Stand-in for AndroidX Room: makes the builder of a database class. */
public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        // An empty name is not refused here, whereas AndroidX throws.
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
