package nl.talririx.tripregistration;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.trip.TripDao;

/**
 * The Room database of the registered trips (one table, "trips"); one instance per process.
 */
public abstract class TripRoomDatabase extends RoomDatabase {
    public static volatile TripRoomDatabase instance;

    public abstract TripDao tripDao();

    public static TripRoomDatabase getInstance(Context context) {
        // Double-checked locking; volatile makes other threads see the instance only once it is
        // fully built.
        if (instance == null) {
            synchronized (TripRoomDatabase.class) {
                if (instance == null) {
                    // Application context, so the process-wide instance holds no activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TripRoomDatabase.class, "trip_database").build();
                }
            }
        }
        return instance;
    }
}
