package nl.talririx.fmcore.data.databases;

import b.w.f_2;

/**
 * Room database base type for the hmp_client tables.
 */
public abstract class AppDatabase extends f_2 {
}
