/*
 * Room database type with no declared DAOs; AppDatabase_Impl builds its open helper.
 */
package nl.talririx.fmcore.data.databases;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
